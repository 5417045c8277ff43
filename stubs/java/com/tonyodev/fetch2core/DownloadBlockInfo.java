// Stand-in for Fetch2 (com.tonyodev.fetch2core.DownloadBlockInfo): a slice's download id, position and byte range,
// under the field names the callers use.
package com.tonyodev.fetch2core;

public class DownloadBlockInfo implements DownloadBlock {
    public int ILIlLiLl1I;
    public int iIlIi1LIli;
    public long II1LlI1i;
    public long I1iIIilLII1ii;
    public long I1IIilIii1l;
}
