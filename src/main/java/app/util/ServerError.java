/*
 * A CodedError that adds no state; only its type sets it apart, so handlers can catch it
 * separately from other coded errors.
 */
package app.util;

import androidx.annotation.NonNull;

public final class ServerError extends CodedError
{
   //------------------------------------------------------------------
   // ServerError
   //------------------------------------------------------------------
   public ServerError(int code, @NonNull final String message)
   {
      super(code, message);
   }
}
