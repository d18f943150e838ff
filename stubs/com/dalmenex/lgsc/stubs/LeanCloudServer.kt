package com.dalmenex.lgsc.stubs

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Stand-in for the LeanCloud REST server (LeanCloud storage API "/1.1/...") as the SDK
 * cn.leancloud:storage-core 8.2.19 calls it: users by password and by mobile phone with an SMS code it issues
 * (the code is printed and readable through [smsCode]), sessions (X-LC-Session), objects with their ACL, queries
 * (equality, comparison operators, $or, $and, pointers, order, skip, limit, count), get, create, update (with the
 * Delete/Increment/Add operations), delete (also the comma-joined form), batch and installations. Data live in
 * memory. Runs on 127.0.0.1; tests and the start set the app's setting leancloud_server to [url].
 */
object LeanCloudServer {
    private val classes = HashMap<String, LinkedHashMap<String, JSONObject>>()
    private val smsCodes = HashMap<String, String>()
    private var server: HttpServer? = null

    /** Base URL of the running server; starts it on first use. */
    val url: String
        @Synchronized get() {
            val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also {
                it.createContext("/") { ex -> handle(ex) }
                it.executor = Executors.newCachedThreadPool { r -> Thread(r, "leancloud-stand-in").apply { isDaemon = true } }
                it.start()
                server = it
            }
            return "http://127.0.0.1:" + running.address.port
        }

    /** Forgets all data but the installations, which the SDK keeps for the life of the process. */
    @Synchronized fun reset() { classes.keys.retainAll(listOf("_Installation")); smsCodes.clear() }

    /** The last SMS code issued for this phone number (the "SMS" the user reads). */
    @Synchronized fun smsCode(phone: String): String? = smsCodes[phone]

    /** Copies of the stored rows of a class (_User rows include password and sessionToken). */
    @Synchronized fun rows(className: String): List<JSONObject> =
        classes[className]?.values?.map { JSON.parseObject(it.toJSONString()) } ?: emptyList()

    /** Stores a row as a client with the master key would: updates the row of fields["objectId"], else creates one. */
    @Synchronized fun put(className: String, fields: Map<String, Any?>): String {
        val row = classes[className]?.get(fields["objectId"]) ?: return create(className, JSONObject(fields.toMutableMap())).getString("objectId")
        apply(row, JSONObject(fields.toMutableMap()))
        return row.getString("objectId")
    }

    private class Fail(val status: Int, val code: Int, message: String) : Exception(message)

    private fun handle(ex: HttpExchange) {
        var status: Int
        var reply: Any
        try {
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            // Only a non-empty X-LC-Id is required here, and the app key (X-LC-Key or X-LC-Sign)
            // is never checked, whereas LeanCloud rejects a request whose key does not match the
            // app.
            if (ex.requestHeaders.getFirst("X-LC-Id").isNullOrEmpty()) throw Fail(401, 401, "Unauthorized.")
            synchronized(this) {
                val session = ex.requestHeaders.getFirst("X-LC-Session")
                val result = route(ex.requestMethod, ex.requestURI.rawPath, query(ex.requestURI.rawQuery),
                    if (body.isBlank()) JSONObject() else JSON.parse(body), userOf(session))
                status = result.first
                reply = result.second
            }
        } catch (e: Fail) {
            status = e.status
            reply = JSONObject(mapOf("code" to e.code, "error" to e.message))
        } catch (e: Exception) {
            e.printStackTrace()
            status = 400
            reply = JSONObject(mapOf("code" to 107, "error" to "Malformed request: $e"))
        }
        val bytes = JSON.toJSONString(reply).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.isNotEmpty() }
        .associate { val kv = it.split("=", limit = 2); dec(kv[0]) to dec(kv.getOrElse(1) { "" }) }

    private fun dec(s: String) = URLDecoder.decode(s, "UTF-8")

    private fun userOf(token: String?): JSONObject? {
        if (token.isNullOrEmpty()) return null
        return classes["_User"]?.values?.firstOrNull { it["sessionToken"] == token } ?: throw Fail(400, 211, "Could not find user.")
    }

    private fun route(method: String, path: String, params: Map<String, String>, body: Any?, me: JSONObject?): Pair<Int, Any> {
        val seg = path.removePrefix("/").split("/").map { dec(it) }
        if (seg.firstOrNull() != "1.1") throw Fail(404, 404, "Unknown path $path")
        val b = body as? JSONObject ?: JSONObject()
        val fetch = params["fetchWhenSave"] == "true"
        return when {
            method == "POST" && seg == listOf("1.1", "requestSmsCode") -> requestSms(b)
            method == "POST" && seg == listOf("1.1", "usersByMobilePhone") -> byPhone(b)
            method == "POST" && seg == listOf("1.1", "login") -> login(b)
            method == "POST" && seg == listOf("1.1", "users") -> signUp(b)
            method == "GET" && seg == listOf("1.1", "users", "me") -> 200 to self(me ?: throw Fail(400, 211, "Could not find user."))
            method == "POST" && seg == listOf("1.1", "batch") -> 200 to batch(b, me)
            method == "POST" && seg == listOf("1.1", "installations") -> install(b, fetch)
            method == "GET" && seg == listOf("1.1", "users") -> objects(method, "_User", null, params, b, me, fetch)
            seg.size in 3..4 && seg[1] == "classes" -> objects(method, seg[2], seg.getOrNull(3), params, b, me, fetch)
            seg.size == 3 && seg[1] == "users" -> objects(method, "_User", seg[2], params, b, me, fetch)
            seg.size == 3 && seg[1] == "installations" -> objects(method, "_Installation", seg[2], params, b, me, fetch)
            else -> throw Fail(404, 404, "Unknown route $method $path")
        }
    }

    private fun objects(method: String, cls: String, ids: String?, params: Map<String, String>, b: JSONObject, me: JSONObject?, fetch: Boolean): Pair<Int, Any> {
        val table = classes.getOrPut(cls) { LinkedHashMap() }
        if (ids == null) return when (method) {
            "GET" -> 200 to find(cls, params, me)
            "POST" -> { if (cls == "_User") signUp(b) else create(cls, b, fetch).let { 201 to it } }
            else -> throw Fail(405, 107, "Method not allowed")
        }
        if (method == "DELETE") {
            for (id in ids.split(",")) {
                val o = table[id] ?: continue
                if (!canWrite(cls, o, me)) throw Fail(403, 403, "Forbidden to delete by ACL.")
            }
            ids.split(",").forEach { table.remove(it) }
            return 200 to JSONObject()
        }
        val o = table[ids]
        if (method == "GET") return 200 to (o?.takeIf { canRead(it, me) }?.let { out(cls, it) } ?: JSONObject())
        if (method != "PUT") throw Fail(405, 107, "Method not allowed")
        if (o == null) throw Fail(404, 101, "Object not found.")
        if (!canWrite(cls, o, me)) {
            if (cls == "_User") throw Fail(400, 206, "The user cannot be altered by a client without the session.")
            throw Fail(403, 403, "Forbidden to update by ACL.")
        }
        if (cls == "_User") unique(b, o.getString("objectId"))
        apply(o, b)
        o["updatedAt"] = now()
        return 200 to (if (fetch) out(cls, o) else JSONObject(mapOf("objectId" to o["objectId"], "updatedAt" to o["updatedAt"])))
    }

    private fun create(cls: String, b: JSONObject, fetch: Boolean = false): JSONObject {
        val o = JSONObject()
        apply(o, b)
        o["objectId"] = UUID.randomUUID().toString().replace("-", "").substring(0, 24)
        o["createdAt"] = now(); o["updatedAt"] = o["createdAt"]
        classes.getOrPut(cls) { LinkedHashMap() }[o.getString("objectId")] = o
        return if (fetch) out(cls, o) else JSONObject(mapOf("objectId" to o["objectId"], "createdAt" to o["createdAt"]))
    }

    private fun apply(o: JSONObject, b: JSONObject) {
        for ((k, v) in b) {
            if (k in listOf("objectId", "createdAt", "updatedAt", "sessionToken")) continue
            val op = (v as? JSONObject)?.getString("__op")
            when (op) {
                null -> o[k] = v
                "Delete" -> o.remove(k)
                "Increment", "Decrement" -> {
                    val amount = num(v["amount"] ?: 1) * (if (op == "Decrement") -1 else 1)
                    val sum = num(o[k] ?: 0) + amount
                    o[k] = if (sum == Math.rint(sum)) sum.toLong().let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it } else sum
                }
                "Add", "AddUnique", "Remove" -> {
                    val list = JSONArray((o[k] as? List<*>)?.toMutableList() ?: mutableListOf())
                    for (item in (v["objects"] as List<*>)) when (op) {
                        "Add" -> list.add(item)
                        "AddUnique" -> if (list.none { same(it, item) }) list.add(item)
                        else -> list.removeIf { same(it, item) }
                    }
                    o[k] = list
                }
                else -> throw Fail(400, 107, "Unsupported operation $op")
            }
        }
    }

    private fun find(cls: String, params: Map<String, String>, me: JSONObject?): JSONObject {
        // The keys and include parameters are ignored, so rows come back whole and pointers stay
        // unexpanded, unlike LeanCloud, which returns only the chosen fields and fetches the
        // included objects.
        val where = params["where"]?.let { JSON.parseObject(it) } ?: JSONObject()
        var found = classes[cls].orEmpty().values.filter { canRead(it, me) && matches(it, where) }
        params["order"]?.split(",")?.reversed()?.forEach { key ->
            val field = key.removePrefix("-")
            found = found.sortedWith { a, c -> compare(a[field], c[field]) }.let { if (key.startsWith("-")) it.reversed() else it }
        }
        val result = JSONObject()
        if (params["count"] == "1") result["count"] = found.size
        val skip = params["skip"]?.toInt() ?: 0
        // The limit has no upper bound in this stub, while LeanCloud caps it at 1000.
        val limit = params["limit"]?.toInt() ?: 100
        result["results"] = JSONArray(found.drop(skip).take(if (limit < 0) found.size else limit).map { out(cls, it) })
        return result
    }

    private fun matches(o: JSONObject, where: JSONObject): Boolean = where.all { (k, cond) ->
        when (k) {
            "\$or" -> (cond as List<*>).any { matches(o, it as JSONObject) }
            "\$and" -> (cond as List<*>).all { matches(o, it as JSONObject) }
            else -> fieldMatches(o[k], cond)
        }
    }

    private fun fieldMatches(v: Any?, cond: Any?): Boolean {
        // Operators outside this list, such as $all, $size, $select, $inQuery or the $options that
        // goes with $regex, fail here with code 107, though LeanCloud accepts them.
        if (cond is JSONObject && cond.keys.any { it.startsWith("$") }) return cond.all { (op, arg) ->
            when (op) {
                "\$eq" -> same(v, arg)
                "\$ne" -> !same(v, arg)
                "\$in" -> (arg as List<*>).any { same(v, it) }
                "\$nin" -> (arg as List<*>).none { same(v, it) }
                "\$exists" -> (v != null) == arg
                "\$gt" -> v != null && compare(v, arg) > 0
                "\$gte" -> v != null && compare(v, arg) >= 0
                "\$lt" -> v != null && compare(v, arg) < 0
                "\$lte" -> v != null && compare(v, arg) <= 0
                "\$regex" -> v is String && Regex(arg as String).containsMatchIn(v)
                else -> throw Fail(400, 107, "Unsupported query operator $op")
            }
        }
        return same(v, cond) || (v is List<*> && cond !is List<*> && v.any { same(it, cond) })
    }

    private fun same(a: Any?, b: Any?): Boolean = when {
        a is Number && b is Number -> num(a) == num(b)
        a is Map<*, *> && b is Map<*, *> && a["__type"] == "Pointer" -> a["className"] == b["className"] && a["objectId"] == b["objectId"]
        a is Map<*, *> && b is Map<*, *> && a["__type"] == "Date" -> a["iso"] == b["iso"]
        else -> a == b
    }

    private fun compare(a: Any?, b: Any?): Int = when {
        a is Number && b is Number -> num(a).compareTo(num(b))
        a is Map<*, *> && b is Map<*, *> -> (a["iso"] as? String ?: "").compareTo(b["iso"] as? String ?: "")
        else -> (a?.toString() ?: "").compareTo(b?.toString() ?: "")
    }

    private fun num(n: Any): Double = if (n is BigDecimal) n.toDouble() else (n as Number).toDouble()

    private fun canRead(o: JSONObject, me: JSONObject?): Boolean {
        val acl = o["ACL"] as? Map<*, *> ?: return true
        return listOf("*", me?.getString("objectId")).any { (acl[it] as? Map<*, *>)?.get("read") == true }
    }

    private fun canWrite(cls: String, o: JSONObject, me: JSONObject?): Boolean {
        val acl = o["ACL"] as? Map<*, *> ?: return cls != "_User" || me?.getString("objectId") == o.getString("objectId")
        return listOf("*", me?.getString("objectId")).any { (acl[it] as? Map<*, *>)?.get("write") == true }
    }

    /** An object as clients see it: no password, no session token of another user. */
    private fun out(cls: String, o: JSONObject): JSONObject {
        val copy = JSON.parseObject(o.toJSONString())
        if (cls == "_User") { copy.remove("password"); copy.remove("sessionToken") }
        copy["__type"] = "Object"; copy["className"] = cls
        return copy
    }

    private fun self(user: JSONObject): JSONObject = out("_User", user).also { it["sessionToken"] = user["sessionToken"] }

    private fun users() = classes.getOrPut("_User") { LinkedHashMap() }.values

    private fun unique(b: JSONObject, id: String?) {
        fun taken(field: String) = b[field] != null && users().any { it[field] == b[field] && it["objectId"] != id }
        if (taken("username")) throw Fail(400, 202, "Username has already been taken.")
        if (taken("email")) throw Fail(400, 203, "The email address has already been taken.")
        if (taken("mobilePhoneNumber")) throw Fail(400, 214, "Mobile phone number has already been taken.")
    }

    private fun newUser(b: JSONObject): JSONObject {
        unique(b, null)
        val id = create("_User", b).getString("objectId")
        val user = classes["_User"]!![id]!!
        user["sessionToken"] = token()
        return user
    }

    private fun signUp(b: JSONObject): Pair<Int, Any> {
        if (b.getString("username").isNullOrEmpty()) throw Fail(400, 200, "Username is missing or empty.")
        if (b.getString("password").isNullOrEmpty()) throw Fail(400, 201, "Password is missing or empty.")
        return 201 to self(newUser(b))
    }

    private fun login(b: JSONObject): Pair<Int, Any> {
        val user = users().firstOrNull { b["username"] != null && it["username"] == b["username"] }
            ?: users().firstOrNull { b["mobilePhoneNumber"] != null && it["mobilePhoneNumber"] == b["mobilePhoneNumber"] }
            ?: throw Fail(400, 211, "Could not find user.")
        // The password is stored and compared as sent, while LeanCloud keeps only a hash of it and
        // never returns it.
        if (user["password"] == null || user["password"] != b["password"]) throw Fail(400, 210, "The username and password mismatch.")
        if (user["sessionToken"] == null) user["sessionToken"] = token()
        return 200 to self(user)
    }

    private fun requestSms(b: JSONObject): Pair<Int, Any> {
        val phone = b.getString("mobilePhoneNumber")
        if (phone.isNullOrEmpty() || !phone.trimStart('+').all { it.isDigit() }) throw Fail(400, 127, "Invalid mobile phone number.")
        val code = (100000 + (Math.random() * 900000).toInt()).toString()
        smsCodes[phone] = code
        println("LeanCloud stand-in: SMS to $phone (${b["sign"] ?: ""}): your code is $code")
        return 200 to JSONObject()
    }

    private fun byPhone(b: JSONObject): Pair<Int, Any> {
        val phone = b.getString("mobilePhoneNumber")
        // A code stays valid here until it is used or a new one replaces it, whereas LeanCloud
        // lets SMS codes expire after a set time.
        if (phone.isNullOrEmpty() || smsCodes[phone] == null || smsCodes[phone] != b.getString("smsCode")) throw Fail(400, 603, "Invalid SMS code.")
        smsCodes.remove(phone)
        val user = users().firstOrNull { it["mobilePhoneNumber"] == phone }
        if (user != null) return 200 to self(user)
        return 201 to self(newUser(JSONObject(mapOf("username" to phone, "mobilePhoneNumber" to phone, "mobilePhoneVerified" to true))))
    }

    private fun install(b: JSONObject, fetch: Boolean): Pair<Int, Any> {
        val existing = classes["_Installation"]?.values?.firstOrNull { it["installationId"] == b["installationId"] }
            ?: return 201 to create("_Installation", b, fetch)
        apply(existing, b)
        existing["updatedAt"] = now()
        return 200 to out("_Installation", existing)
    }

    private fun batch(b: JSONObject, me: JSONObject?): JSONArray = JSONArray((b["requests"] as List<*>).map {
        val r = it as JSONObject
        val path = r.getString("path")
        try {
            val uri = java.net.URI(path)
            JSONObject(mapOf("success" to route(r.getString("method"), uri.rawPath, query(uri.rawQuery), r["body"], me).second))
        } catch (e: Fail) {
            JSONObject(mapOf("error" to JSONObject(mapOf("code" to e.code, "error" to e.message))))
        }
    })

    private fun token() = UUID.randomUUID().toString().replace("-", "").substring(0, 25)

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
}
