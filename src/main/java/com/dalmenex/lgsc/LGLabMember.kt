/*
 * Wraps an LCObject lab-member record and reads the role and user id from it on each access
 * instead of caching them.
 */
package com.dalmenex.lgsc

import cn.leancloud.LCObject

class LGLabMember(var mapObj: LCObject) {
    enum class Role {
        Admin,
        Tester
    }
    
    val role: Role
        get() {
            val roleObj = mapObj["role"]
            if (roleObj != null) {
                // Only a stored value equal to 0 means Admin; a missing value or any other value
                // gives Tester.
                if (roleObj == 0) {
                    return Role.Admin
                }
            }
            return Role.Tester
        }

    val userId: String
        get() {
            var retId = ""
            val userObj = mapObj.getLCObject<LCObject>("user")
            if (userObj != null) {
                // Stays an empty string when the record has no user object.
                retId = userObj.getString("objectId")
            }

            return retId
        }
}
