/*
 * Unchecked exception that extends Gson's JsonParseException and can carry a message, a cause, or
 * both.
 */
package app.core;

import com.google.gson.JsonParseException;

public final class AppException extends JsonParseException {
    
    public   AppException(String msg){ super(msg);}
    
    public AppException(Exception e){
        super(e);
    }
    
 public AppException(String message,Throwable t){
     super(message,t);
 }
    
}
