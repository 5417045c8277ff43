// Stand-in for an AppLovin SDK internal (com.applovin.impl.r2) that merged classes name as a type: plain.
package com.applovin.impl;

public class r2 {
}
