/*
 * Keeps one group code per thread in a ThreadLocal. RequestGroupCodeFilter sets it and clears it
 * around each request, and the SQL and Feign code reads it.
 */
package com.rentaren.cloud.platform.common.sql;

public class GroupCodeHolder {

    private static ThreadLocal<String> groupCodeSaver = new ThreadLocal<>();

    private GroupCodeHolder(){

    }

    public static  String get(){
        return groupCodeSaver.get();
    }

    public static  void set(String value){
        groupCodeSaver.set(value);
    }


    public static  void remove(){
        groupCodeSaver.remove();
    }


}
