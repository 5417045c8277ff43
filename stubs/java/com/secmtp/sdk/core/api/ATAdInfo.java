// Stand-in for the TopOn SDK under its relocated package (com.secmtp.sdk.core.api.ATAdInfo): no ad ever shows, so none is created.
package com.secmtp.sdk.core.api;

public class ATAdInfo {
}
