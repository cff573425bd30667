/*
 * An Error that carries an int code next to its message; the code is fixed at construction and
 * read with getCode(). Being an Error, it passes through catch (Exception) blocks.
 */
package app.util;

//
// Add an error code to Error.
//
public class CodedError extends Error
{
   private final int        code;
   
   //------------------------------------------------------------------
   // CodedError
   //------------------------------------------------------------------
   public CodedError(int code, final String message)
   {
      super(message);
      this.code = code;
   }
   
   //------------------------------------------------------------------
   // getCode
   //------------------------------------------------------------------
   public final int getCode()
   {
      return code;
   }
}
