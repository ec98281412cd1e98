/*
 * A list of media items together with a flag telling whether more items exist.
 */
package com.bralevio.v2.model;

import java.util.List;

public class MediaListUnion {
    public List<MediaItemEntity> list;
    public boolean hasMore;
}
