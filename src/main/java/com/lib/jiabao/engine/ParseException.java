/*
 * Throwable carrying an optional message; ZHStringCallback passes one to onFail when a reply body
 * is empty.
 */
package com.lib.jiabao.engine;

class ParseException extends Throwable {
    public ParseException(Exception e){

    }

    public ParseException(){

    }
    public ParseException(String e){
        super(e);
    }
}
