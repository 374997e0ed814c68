/*
 * Stands in for the app's backend, which can't be had: a small working HTTP server (NanoHTTPD) on
 * 127.0.0.1, in-memory (Store), seeded from seed.json. Only the path of a request matters. Every reply
 * is {"code", "msg", "data"}; code 200 is success. Parameters come as a query, a JSON object body, a
 * form body or multipart/form-data (files under their key). Header accessToken is needed everywhere but
 * on PUBLIC paths: missing 4003, unknown 4001, expired 4002. Encrypted parameters are Base64 of
 * RSA/ECB/PKCS1Padding over UTF-8 with the public key of /api/token/getAes. Text with a banned word
 * answers 4013, data.badWord = the words.
 *
 * The dream detail screen's three requests:
 *   /api/home/articleDetail  articleId -> data: DreamInfo (as the caller sees it)
 *   /api/home/commentList    articleId, page (from 1), pageSize (default 10) -> data: CommentInfoResp
 *                            {total, list}: the dream's first-level comments, newest first, each with
 *                            secondCommentCount and secondCommentList (its first two replies, oldest first)
 *   /api/home/sendComment    first level: isFirstLevel=true, articleId, content -> data: the new CommentInfo
 *                            (replyUserName = the dream's author as shown). Replies (isFirstLevel=false):
 *                            id = the comment replied to, content; articleId, firstLevelId, replyUserId and
 *                            replyUserName are taken from that comment. 4013: data = the comment + badWord.
 */
package com.dordetro.jue.stubserver

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Response
import java.io.File
import java.nio.file.Files
import java.security.GeneralSecurityException
import java.security.KeyPairGenerator
import java.util.Base64
import javax.crypto.Cipher

private class ApiError(val code: Int, msg: String, val data: Any? = null) : Exception(msg)

private fun fail(msg: String, code: Int = 400): Nothing = throw ApiError(code, msg)

class StubServer(seed: JsonNode = mapper.readTree(StubServer::class.java.getResource("/seed.json"))) {
    val store = Store(Files.createTempDirectory("stubserver").toFile().also {
        Runtime.getRuntime().addShutdownHook(Thread { it.deleteRecursively() })
    }, seed)
    /** Lifetime of an access token; after it the token answers 4002 until refreshed. */
    var tokenTtlMillis = 2 * 3_600_000L
    var port = 0
        private set
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
    private var http: NanoHTTPD? = null

    fun start(port: Int = 8085): StubServer {
        val server = object : NanoHTTPD("127.0.0.1", port) {
            override fun serve(session: IHTTPSession) = handle(session)
        }
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        http = server
        this.port = server.listeningPort
        store.base = "http://127.0.0.1:${this.port}"
        return this
    }

    fun stop() {
        http?.stop()
        http = null
    }

    /** One request: its parameters, uploaded files (key -> temporary path), their names, and the caller. */
    inner class Req(val p: Map<String, String>, private val files: Map<String, String>, private val names: Map<String, List<String>>) {
        var me = 0
        val user get() = store.user(me)!!
        fun str(k: String) = p[k]?.takeIf { it.isNotBlank() }
        fun need(k: String) = str(k) ?: fail("缺少参数 $k")
        fun int(k: String, def: Int? = null) = str(k)?.toIntOrNull() ?: def ?: fail("参数 $k 无效")
        fun enc(k: String) = try {
            String(Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
                .doFinal(Base64.getDecoder().decode(need(k))), Charsets.UTF_8)
        } catch (e: GeneralSecurityException) { fail("参数 $k 解密失败") } catch (e: IllegalArgumentException) { fail("参数 $k 解密失败") }
        /** Stores the files sent under key k (NanoHTTPD names repeats k, k2, k3...). */
        fun upload(k: String) = files.keys.filter { it == k || it.startsWith(k) && it.removePrefix(k).toIntOrNull() != null }
            .sortedBy { it.removePrefix(k).toIntOrNull() ?: 1 }
            .mapIndexed { i, key -> store.saveFile(files[key]!!, names[k]?.getOrNull(i)) }
        fun <T> page(list: List<T>, item: (T) -> Any?): Map<String, Any?> {
            val size = int("pageSize", 10)
            return mapOf("total" to list.size, "list" to list.drop((int("page", 1) - 1).coerceAtLeast(0) * size).take(size).map(item))
        }
        fun dream() = store.dream(int("articleId"))?.takeIf { (me to it.userId) !in store.blocks } ?: fail("梦境不存在", 404)
    }

    private fun handle(s: IHTTPSession): Response = try {
        if (s.uri.startsWith("/files/")) serveFile(s.uri.removePrefix("/files/"))
        else {
            // NanoHTTPD reads bodies without a charset as ASCII; the app sends UTF-8.
            val type = s.headers["content-type"]
            if (type != null && !type.contains("charset")) s.headers["content-type"] = "$type; charset=UTF-8"
            val files = HashMap<String, String>()
            if (s.method == NanoHTTPD.Method.POST) s.parseBody(files)
            val p = HashMap<String, String>()
            s.parameters.forEach { (k, v) -> v.firstOrNull()?.let { p[k] = it } }
            files.remove("postData")?.let { body ->
                mapper.readTree(body).fields().forEach { (k, v) -> if (!v.isNull) p[k] = if (v.isValueNode) v.asText() else v.toString() }
            }
            val route = routes[s.uri] ?: fail("no endpoint ${s.uri}", 404)
            val req = Req(p, files, s.parameters)
            synchronized(store) {
                if (s.uri !in PUBLIC) req.me = caller(s.headers["accesstoken"].orEmpty())
                reply(200, "success", route(req))
            }
        }
    } catch (e: ApiError) {
        reply(e.code, e.message, e.data)
    } catch (e: Exception) {
        reply(400, "bad request: $e", null)
    }

    private fun caller(token: String): Int {
        if (token.isEmpty()) fail("请先登录", 4003)
        val t = store.tokens[token] ?: fail("登录已失效，请重新登录", 4001)
        if (t.expires < store.now()) fail("登录已过期", 4002)
        return t.userId
    }

    private fun reply(code: Int, msg: String?, data: Any?): Response = NanoHTTPD.newFixedLengthResponse(
        Response.Status.OK, "application/json; charset=UTF-8", mapper.writeValueAsString(mapOf("code" to code, "msg" to msg, "data" to data)))

    private fun serveFile(name: String): Response {
        val f = File(store.dir, name)
        if (!name.matches(Regex("[\\w.-]+")) || !f.isFile) return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found")
        val mime = when (f.extension.lowercase()) { "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "apk" -> "application/vnd.android.package-archive"; else -> "application/octet-stream" }
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, mime, f.inputStream(), f.length())
    }

    private fun mark(done: Boolean): Req.() -> Any? = {
        val on = int("type") == 1
        if (str("articleId") != null) store.mark(if (done) DONE_DREAM else WANT_DREAM, dream().id, me, on)
        else store.mark(if (done) DONE_PLANET else WANT_PLANET, (store.planet(int("oneLabelId")) ?: fail("星球不存在", 404)).id, me, on)
        null
    }

    private fun newestFirst(list: List<Dream>) = list.sortedByDescending { it.time }

    private val routes: Map<String, Req.() -> Any?> = mapOf(
        "/api/token/getAes" to { mapOf("publicKey" to Base64.getEncoder().encodeToString(keys.public.encoded)) },
        "/api/token/refresh" to {
            val id = store.refreshTokens.remove(str("refreshToken") ?: "") ?: fail("登录已失效，请重新登录", 4001)
            store.issueTokens(id, tokenTtlMillis)
        },
        "/api/user/login" to {
            val phone = enc("phone")
            val u = if (p.containsKey("password")) {
                store.byPhone(phone)?.takeIf { it.password != null && it.password == enc("password") } ?: fail("手机号或密码错误")
            } else {
                if (!store.useSms(phone, 3, need("msgCode"))) fail("验证码错误")
                store.byPhone(phone) ?: store.addUser(phone, null)
            }
            store.issueTokens(u.id, tokenTtlMillis)
        },
        "/api/sms/smsCode" to {
            val phone = enc("phone")
            val type = int("type")
            val known = store.byPhone(phone) != null
            if (type == 1 && !known) fail("该手机号未注册")
            if (type == 2 && known) fail("该手机号已被绑定")
            store.sendSms(phone, type)
            null
        },
        "/api/user/forgotPassword" to {
            val phone = enc("phone")
            val u = store.byPhone(phone) ?: fail("该手机号未注册")
            val password = enc("password")
            if (!store.useSms(phone, 1, need("msgCode"))) fail("验证码错误")
            u.password = password
            null
        },
        "/api/user/updatePhonePassword" to {
            val u = user
            when {
                p.containsKey("originalPhone") -> if (enc("originalPhone") != u.phone) fail("与当前绑定的手机号不一致")
                p.containsKey("password") -> {
                    val password = enc("password")
                    if (!store.useSms(u.phone, 1, need("msgCode"))) fail("验证码错误")
                    u.password = password
                }
                else -> {
                    val phone = enc("phone")
                    if (store.byPhone(phone) != null) fail("该手机号已被绑定")
                    if (!store.useSms(phone, 2, need("msgCode"))) fail("验证码错误")
                    u.phone = phone
                }
            }
            null
        },
        "/api/user/save" to {
            val u = user
            str("nickname")?.let { u.nickname = it.trim() }
            str("sex")?.let { u.sex = int("sex") }
            str("birthday")?.let { u.birthday = it.toLongOrNull() ?: fail("参数 birthday 无效") }
            upload("headImage").firstOrNull()?.let { u.head = it }
            mapOf("headImageUrl" to store.url(u.head))
        },
        "/api/guide/hotLabel" to { store.planetsByHeat().take(3).map { mapOf("oneLabelName" to it.name, "oneLabelId" to it.id) } },
        "/api/guide/recommend/user" to {
            store.users.filter { it.id != me && it.nickname != null && !store.follows(me, it.id) && (me to it.id) !in store.blocks }
                .map { u -> u to store.dreams.filter { it.userId == u.id } }.sortedByDescending { it.second.size }.take(9)
                .map { (u, ds) ->
                    val planet = ds.groupingBy { it.planet }.eachCount().maxByOrNull { it.value }?.key
                    mapOf("userId" to u.id, "nickname" to store.name(u), "headUrl" to store.url(u.head), "labelName" to (planet?.let { store.label(it)!!.name } ?: ""))
                }
        },
        "/api/guide/batch/focus" to {
            need("userIdList").split(',').mapNotNull { it.trim().toIntOrNull() }
                .forEach { if (it != me && store.user(it) != null) store.follow(me, it, true) }
            null
        },
        "/api/my/testReport/save" to {
            user.report = Report(need("reportTitle"), need("reportCharacter").split(',').map { it.trim() }, need("reportResult"))
            null
        },
        "/api/my/testReport/query" to {
            val r = user.report ?: fail("还没有人鉴报告", 404)
            mapOf("reportTitle" to r.title, "reportCharacter" to r.character, "reportResult" to r.result, "headUrl" to store.url(user.head))
        },
        "/api/label/labelPlanet" to {
            page(store.planetsByHeat()) {
                mapOf("oneLabelName" to it.name, "oneLabelId" to it.id, "dreamMsg" to it.dreamMsg,
                    "doneCount" to store.count(DONE_PLANET, it.id), "wantToDoneCount" to store.count(WANT_PLANET, it.id),
                    "doneState" to if (store.marked(DONE_PLANET, it.id, me)) 1 else 0,
                    "wantToDoneState" to if (store.marked(WANT_PLANET, it.id, me)) 1 else 0, "twoLabel" to store.twoLabels(it.id))
            }
        },
        "/api/label/secondLabels" to { store.twoLabels((store.planet(int("oneLabelId")) ?: fail("星球不存在", 404)).id) },
        "/api/label/done" to mark(true),
        "/api/label/wantToDone" to mark(false),
        "/api/label/labels" to {
            val l = store.label(int("labelId")) ?: fail("标签不存在", 404)
            page(newestFirst(store.visibleDreams(me).filter { if (l.parent == 0) it.planet == l.id else l.id in it.labels })) { store.dreamJson(it, me) }
        },
        "/api/home/articleList" to {
            val all = store.visibleDreams(me)
            val list = when (int("articleType")) {
                1 -> all.sortedWith(compareByDescending<Dream> { store.dreamHeat(it) }.thenByDescending { it.time })
                2 -> newestFirst(all.filter { store.follows(me, it.userId) && it.anonymity != 0 })
                3 -> newestFirst(all)
                else -> fail("参数 articleType 无效")
            }
            page(list) { store.dreamJson(it, me) }
        },
        "/api/home/search" to {
            val word = need("article").trim()
            page(newestFirst(store.visibleDreams(me).filter { it.article.contains(word, ignoreCase = true) })) { store.dreamJson(it, me) }
        },
        "/api/home/hotLabel/list" to { store.labels.filter { it.parent != 0 }.sortedByDescending { store.heat(it) }.take(10).map { it.name } },
        "/api/home/focus" to {
            val other = store.user(int("focusUserId"))?.id ?: fail("用户不存在", 404)
            if (other == me) fail("不能关注自己")
            when (int("type")) {
                1 -> store.follow(me, other, true)
                0 -> store.follow(me, other, false)
                4 -> { store.blocks += me to other; store.follow(me, other, false) }
                else -> fail("参数 type 无效")
            }
            mapOf("focus" to store.followState(me, other))
        },
        "/api/home/tipOff" to { store.tipOffs += me to dream().id; null },
        "/api/home/articleDetail" to { store.dreamJson(dream(), me) },
        "/api/home/commentList" to {
            val d = dream()
            page(store.comments.filter { it.articleId == d.id && it.firstLevelId == null }.reversed()) { store.commentJson(it, true) }
        },
        "/api/home/commentsReplyDetail" to {
            val c = store.comment(int("firstLevelId"))?.takeIf { it.firstLevelId == null } ?: fail("评论不存在", 404)
            page(store.replies(c)) { store.commentJson(it) }
        },
        "/api/home/sendComment" to {
            val content = need("content")
            val target = if (str("isFirstLevel") == "false") store.comment(int("id")) ?: fail("评论不存在", 404) else null
            val d = if (target == null) dream() else store.dream(target.articleId)!!
            val c = store.makeComment(d, me, content, target)
            val bad = store.bad(content)
            if (bad.isNotEmpty()) throw ApiError(4013, "含违禁词", store.commentJson(c).apply { put("badWord", bad) })
            store.commentJson(store.addComment(c))
        },
        "/api/publish/getOneLabelName" to {
            page(store.labels.filter { it.parent == 0 }) { mapOf("oneLabelName" to it.name, "oneLabelId" to it.id) }
        },
        "/api/publish/dreamMsg" to {
            val planet = store.planet(int("oneLabelId")) ?: fail("星球不存在", 404)
            val article = need("article")
            val bad = store.bad(article)
            if (bad.isNotEmpty()) throw ApiError(4013, "含违禁词", mapOf("badWord" to bad))
            store.post(me, planet.id, article, int("anonymity", 1), int("emojiCode", 0), upload("image").firstOrNull() ?: "")
            mapOf("badWord" to null)
        },
        "/api/my/home" to {
            val u = user
            mapOf("userId" to u.id, "headUrl" to store.url(u.head), "nickname" to u.nickname, "sex" to u.sex, "birthday" to u.birthday,
                "registerTime" to ((store.now() - u.registered) / 86_400_000 + 1).toInt(),
                "articleCount" to store.dreams.count { it.userId == me }, "focusCount" to store.followers(me).size,
                "unreadMsgCount" to store.msgs.count { it.to == me && it.read == 0 },
                "phone" to u.phone.take(3) + "****" + u.phone.drop(7), "passwordSet" to if (u.password != null) "已设置" else "未设置")
        },
        "/api/my/labelInfo" to {
            store.dreams.filter { it.userId == me }.groupingBy { it.planet }.eachCount().entries.sortedByDescending { it.value }
                .map { mapOf("labelId" to it.key, "labelName" to store.label(it.key)!!.name, "labelCount" to it.value) }
        },
        "/api/my/allArticles" to {
            page(newestFirst(store.dreams.filter { it.userId == me })) { d ->
                mapOf("articleId" to d.id, "releaseTime" to d.time, "article" to d.article, "labelNameList" to d.labels.map { store.label(it)!!.name })
            }
        },
        "/api/my/residents" to {
            page(store.followers(me).reversed()) { id ->
                val u = store.user(id)!!
                mapOf("userId" to id, "headUrl" to store.url(u.head), "nickname" to store.name(u), "state" to store.followState(me, id))
            }
        },
        "/api/my/msgs" to {
            page(store.msgs.filter { it.to == me }.reversed()) { m ->
                val u = store.user(m.from)!!
                mapOf("msgId" to m.id, "userId" to m.from, "nickname" to store.name(u), "headUrl" to store.url(u.head), "operateType" to m.type,
                    "articleId" to m.articleId, "commentsReplyId" to m.commentId, "createTime" to m.time, "msgReadState" to m.read, "operateContent" to m.content)
            }
        },
        "/api/my/readMsg" to {
            val m = store.msgs.getOrNull(int("msgId") - 1)?.takeIf { it.to == me } ?: fail("消息不存在", 404)
            m.read = int("msgReadState", 1)
            null
        },
        "/api/my/historyComment" to {
            val mine = store.comments.filter { it.userId == me }.reversed().distinctBy { it.articleId }
                .filter { (me to store.dream(it.articleId)!!.userId) !in store.blocks }
            page(mine) { store.dreamJson(store.dream(it.articleId)!!, me, it) }
        },
        "/api/my/historyDoneOrWantToDone" to {
            val kind = if (int("methodType") == 0) DONE_DREAM else WANT_DREAM
            page(store.marks.filter { it.kind == kind && it.userId == me }.reversed()) { m ->
                val d = store.dream(m.target)!!
                val a = store.user(d.userId)!!
                mapOf("publishUserId" to a.id, "nickname" to store.authorName(d), "headUrl" to store.url(a.head),
                    "articleId" to d.id, "article" to d.article, "operateTime" to m.time)
            }
        },
        "/api/my/feedback" to {
            store.feedbacks += Feedback(me, need("feedbackContent"), upload("images"), store.now())
            "${store.feedbacks.size}"
        },
        "/api/terminal/updateVersion" to {
            val v = store.version
            mapOf("versionCode" to v.code, "versionName" to v.name, "upgradeLevel" to v.level, "upgradeContent" to v.content, "appDownloadUrl" to store.url(v.file))
        },
        "/api/terminal/share" to {
            mapOf("shareTitle" to store.shareTitle, "sharePicUrl" to store.url("share.png"), "shareUrl" to store.url(store.version.file), "shareText" to store.shareText)
        },
    )

    companion object {
        val mapper = ObjectMapper()
        private val PUBLIC = setOf("/api/token/getAes", "/api/token/refresh", "/api/user/login", "/api/sms/smsCode",
            "/api/user/forgotPassword", "/api/terminal/updateVersion", "/api/terminal/share")

        /** Starts the server on the port of the first argument (default 8085) and blocks. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer().start(args.firstOrNull()?.toInt() ?: 8085)
            println("Stub server on http://127.0.0.1:${server.port}")
            Thread.currentThread().join()
        }
    }
}
