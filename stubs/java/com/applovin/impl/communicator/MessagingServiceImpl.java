// Stand-in for an AppLovin SDK internal (MessagingServiceImpl) that ActionRunnable.kt names: plain, does nothing.
package com.applovin.impl.communicator;

public class MessagingServiceImpl {
    public static void i1lLLiILI(CommunicatorMessageImpl message) {
    }
}
