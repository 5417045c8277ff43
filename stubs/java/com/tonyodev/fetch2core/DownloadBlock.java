// Stand-in for Fetch2 (com.tonyodev.fetch2core.DownloadBlock): one slice of a download.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
