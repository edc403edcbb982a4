package app.data;

import f.b_2;
import f.k0.d_2;
import f.k0.p;

/**
 * Offsets and filter values are passed as strings, so callers convert numbers first.
 */
public interface HashtagApi {
    @d_2("getCategory")
    b_2<ApiResponse> getCategory(@p("offset") String offset, @p("parent") String parent);

    @d_2("getCollection")
    b_2<CollectionResponse> getCollection(@p("offset") String offset, @p("category") String category);
}
