// Stand-in for an AppLovin SDK internal (com.applovin.impl.sdk.l, the SDK core) that MenuItemClickListener names as a type: plain.
package com.applovin.impl.sdk;

public class l {
}
