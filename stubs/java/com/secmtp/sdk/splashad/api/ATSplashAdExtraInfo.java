// Stand-in for the TopOn SDK under its relocated package (com.secmtp.sdk.splashad.api.ATSplashAdExtraInfo): plain.
package com.secmtp.sdk.splashad.api;

public class ATSplashAdExtraInfo {
}
