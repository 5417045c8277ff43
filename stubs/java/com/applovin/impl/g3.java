// Stand-in for an AppLovin SDK internal (com.applovin.impl.g3) that merged classes name as a type: plain.
package com.applovin.impl;

public class g3 {
}
