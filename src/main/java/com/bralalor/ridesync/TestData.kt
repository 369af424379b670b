/*
 * Builds len strings aaa0 through aaa(len-1); zero or negative len gives an empty list.
 */
package com.bralalor.ridesync

object TestData {
    fun getTestData(len:Int):ArrayList<String>{
        val strList:ArrayList<String> = ArrayList()
        for (i in 0 until len){
            strList.add("aaa$i")
        }
        return strList
    }
}
