// Stand-in for an AppLovin SDK internal (CommunicatorMessageImpl) that ActionRunnable.kt names: plain.
package com.applovin.impl.communicator;

public class CommunicatorMessageImpl {
}
