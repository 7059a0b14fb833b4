/*
 * Holds a department id and name, with index defaulting to 0.
 */
package com.lanlatro.httplib.model

class DeptResponse(val deptId:String, val deptName:String,val index:Int = 0)
