// Stand-in for Fetch2 (com.tonyodev.fetch2core.DownloadBlockInfo): a slice's download id, position and byte range,
// under the field names the callers use.
package com.tonyodev.fetch2core;

public class DownloadBlockInfo implements DownloadBlock {
    public int downloadId;
    public int blockPosition;
    public long downloadedBytes;
    public long startByte;
    public long endByte;
}
