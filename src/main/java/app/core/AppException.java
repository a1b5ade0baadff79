package app.core;

public final class AppException extends BaseException {
    
    public   AppException(String msg){ super(msg);}
    
    public AppException(Exception e){
        super(e);
    }
    
 public AppException(String message,Throwable t){
     super(message,t);
 }
    
}
