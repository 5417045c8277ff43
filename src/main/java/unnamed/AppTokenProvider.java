/*
 * Function that ignores its argument list and scope and returns the HyBid SDK's app token.
 */
package unnamed;

import java.util.ArrayList;

import net.pubnative.lite.sdk.HyBid;

public final class AppTokenProvider implements ArgsFunction {
   @Override
   public final Object apply(final ArrayList list, final FunctionScope scope) {
      return HyBid.getAppToken();
   }
}
