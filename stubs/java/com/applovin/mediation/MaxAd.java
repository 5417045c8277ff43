// Stand-in for an AppLovin SDK type (MaxAd) that merged classes name as a type: plain.
package com.applovin.mediation;

public interface MaxAd {
}
