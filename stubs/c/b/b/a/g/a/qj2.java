/* Stand-in for the ads SDK (not rebuilt): no ad loads; see README. */
package c.b.b.a.g.a;

import android.os.RemoteException;

import c.b.b.a.e.b_2;

/** The ads manager: every call is accepted and does nothing. */
public class qj2 {
    public void U1(zk2.a_2 listener) throws RemoteException {}

    public void f2(ua adapter) throws RemoteException {}

    public void M0() throws RemoteException {}

    public void z7(String appId, b_2<?> task) throws RemoteException {}

    public void h7(ul2 configuration) throws RemoteException {}
}
