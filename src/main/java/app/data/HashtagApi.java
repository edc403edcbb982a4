/*
 * Retrofit endpoints that fetch one page of categories or collections, given an offset and a
 * parent or category filter.
 */
package app.data;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HashtagApi {
    @GET("getCategory")
    Call<ApiResponse> getCategory(@Query("offset") String offset, @Query("parent") String parent);

    @GET("getCollection")
    Call<CollectionResponse> getCollection(@Query("offset") String offset, @Query("category") String category);
}
