// Stands in for the app's backend data: the in-memory state of StubServer, seeded from seed.json,
// with the rules the endpoints share (follows, marks, comments, posts, messages, tokens, SMS codes)
// and the JSON shapes of the app's com.dordetro.jue.been classes.
package com.dordetro.jue.stubserver

import com.fasterxml.jackson.databind.JsonNode
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import javax.imageio.ImageIO

class User(val id: Int, var phone: String, var password: String?, val registered: Long) {
    var nickname: String? = null
    var sex: Int? = null
    var birthday: Long? = null
    var head = ""
    var report: Report? = null
}
class Report(val title: String, val character: List<String>, val result: String)
/** A planet (first-level label, parent 0) or a second-level label of planet `parent`. */
class Label(val id: Int, val name: String, val parent: Int, val dreamMsg: String, val time: Long)
class Dream(val id: Int, val userId: Int, val planet: Int, val article: String, val labels: List<Int>,
            val anonymity: Int, val emojiCode: Int, val image: String, val time: Long)
/** firstLevelId is null for a first-level comment. */
class Comment(val id: Int, val articleId: Int, val userId: Int, val content: String, val replyUserId: Int,
              val replyUserName: String, val firstLevelId: Int?, val time: Long)
class Mark(val kind: String, val target: Int, val userId: Int, val time: Long)
class Msg(val id: Int, val to: Int, val from: Int, val type: Int, val articleId: Int, val commentId: Int,
          val content: String, val time: Long) { var read = 0 }
class Feedback(val userId: Int, val content: String, val images: List<String>, val time: Long)
class Token(val userId: Int, val expires: Long)
class Version(val code: Int, val name: String, val level: Int, val content: String, val file: String)

const val DONE_DREAM = "doneDreams"
const val WANT_DREAM = "wantDreams"
const val DONE_PLANET = "donePlanets"
const val WANT_PLANET = "wantPlanets"
const val ANONYMOUS_NAME = "居民"
private const val DAY = 86_400_000L
private val tagRegex = Regex("#([^#]+)#")

class Store(val dir: File, seed: JsonNode) {
    /** http://127.0.0.1:<port>, set when the server starts; file URLs are made from it. */
    var base = ""
    val users = mutableListOf<User>()
    val labels = mutableListOf<Label>()
    val dreams = mutableListOf<Dream>()
    val comments = mutableListOf<Comment>()
    val marks = mutableListOf<Mark>()
    val msgs = mutableListOf<Msg>()
    val feedbacks = mutableListOf<Feedback>()
    /** (follower, followed) and (blocker, blocked). */
    val follows = linkedSetOf<Pair<Int, Int>>()
    val blocks = mutableSetOf<Pair<Int, Int>>()
    /** (reporter, articleId). */
    val tipOffs = mutableListOf<Pair<Int, Int>>()
    val bannedWords = seed["bannedWords"].map { it.asText() }.toMutableList()
    /** "phone/type" -> code still to be used; lastSmsCode: phone -> the last code sent to it. */
    val smsCodes = mutableMapOf<String, String>()
    val lastSmsCode = mutableMapOf<String, String>()
    val tokens = mutableMapOf<String, Token>()
    val refreshTokens = mutableMapOf<String, Int>()
    val version = seed["version"].let { Version(it["code"].asInt(), it["name"].asText(), it["level"].asInt(), it["content"].asText(), it["file"].asText()) }
    val shareTitle = seed["share"]["title"].asText()
    val shareText = seed["share"]["text"].asText()
    private var fileSeq = 0

    init {
        val now = now()
        seed["users"].forEach { n ->
            val u = addUser(n["phone"].asText(), n["password"]?.asText(), now - n["days"].asLong() * DAY)
            u.nickname = n["nickname"]?.asText()
            u.sex = n["sex"]?.asInt()
            u.birthday = n["birthday"]?.let { LocalDate.parse(it.asText()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() }
            n["color"]?.let { u.head = png("head${u.id}.png", it.asText()) }
            n["report"]?.let { u.report = Report(it["title"].asText(), it["character"].map { c -> c.asText() }, it["result"].asText()) }
        }
        // Planets take ids 1..n (as the seed's dreams name them), their second labels the ids after.
        seed["planets"].forEach { addLabel(it["name"].asText(), 0, it["msg"].asText(), now) }
        seed["planets"].forEachIndexed { i, n -> n["labels"].forEach { addLabel(it.asText(), i + 1, "", now) } }
        seed["dreams"].forEach { n ->
            post(n["user"].asInt(), n["planet"].asInt(), n["text"].asText(), n["anonymity"].asInt(), n["emoji"].asInt(), "", now - n["hours"].asLong() * 3_600_000)
        }
        var t = 0L
        seed["comments"].forEach { n ->
            val d = dream(n["dream"].asInt())!!
            val first = addComment(makeComment(d, n["user"].asInt(), n["text"].asText(), null, d.time + 60_000 * ++t))
            val replies = mutableListOf<Comment>()
            n["replies"]?.forEach { r ->
                val target = r["to"]?.let { replies[it.asInt()] } ?: first
                replies += addComment(makeComment(d, r["user"].asInt(), r["text"].asText(), target, d.time + 60_000 * ++t))
            }
        }
        seed["follows"].forEach { follow(it[0].asInt(), it[1].asInt(), true) }
        listOf(DONE_DREAM, WANT_DREAM, DONE_PLANET, WANT_PLANET).forEach { k -> seed[k].forEach { mark(k, it[1].asInt(), it[0].asInt(), true) } }
        png("share.png", seed["share"]["color"].asText())
        File(dir, version.file).writeText("placeholder package of version ${version.name}\n")
    }

    fun now() = System.currentTimeMillis()
    fun url(file: String) = if (file.isEmpty()) "" else "$base/files/$file"

    /** Copies an uploaded temporary file into the served folder and gives its name. */
    fun saveFile(tmp: String, originalName: String?): String {
        val ext = originalName?.substringAfterLast('.', "")?.takeIf { it.length in 1..5 && it.all(Char::isLetterOrDigit) } ?: "jpg"
        val name = "upload${++fileSeq}.$ext"
        File(tmp).copyTo(File(dir, name))
        return name
    }

    private fun png(name: String, color: String): String {
        val img = BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { this.color = Color.decode(color); fillRect(0, 0, 48, 48); dispose() }
        ImageIO.write(img, "png", File(dir, name))
        return name
    }

    // ---- users, tokens, SMS codes
    fun user(id: Int) = users.getOrNull(id - 1)
    fun byPhone(phone: String) = users.find { it.phone == phone }
    fun addUser(phone: String, password: String?, registered: Long = now()) =
        User(users.size + 1, phone, password, registered).also { users += it }
    fun name(u: User?) = u?.nickname ?: ""

    fun issueTokens(userId: Int, ttl: Long): Map<String, Any> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        tokens[access] = Token(userId, now() + ttl)
        refreshTokens[refresh] = userId
        // A user who hasn't finished the guide (no appraisal report yet) is still new (type 0).
        return mapOf("accessToken" to access, "refreshToken" to refresh, "type" to if (user(userId)!!.report == null) 0 else 1)
    }

    /** The SMS gateway's stand-in: makes a 4-digit code for phone and purpose and prints it. */
    fun sendSms(phone: String, type: Int): String {
        val code = "%04d".format((0..9999).random())
        smsCodes["$phone/$type"] = code
        lastSmsCode[phone] = code
        println("SMS to $phone (type $type): code $code")
        return code
    }

    /** True when code is the one sent to phone for type; a matching code is used up. */
    fun useSms(phone: String, type: Int, code: String) =
        (smsCodes["$phone/$type"] == code).also { if (it) smsCodes.remove("$phone/$type") }

    // ---- follows and blocks
    fun follows(a: Int, b: Int) = (a to b) in follows
    /** a's follow state of b: 0 not followed, 1 followed, 2 mutual. */
    fun followState(a: Int, b: Int) = if (!follows(a, b)) 0 else if (follows(b, a)) 2 else 1
    fun follow(a: Int, b: Int, on: Boolean) {
        if (!on) follows.remove(a to b) else if (follows.add(a to b)) message(b, a, 1, 0, 0, "")
    }
    fun followers(u: Int) = follows.filter { it.second == u }.map { it.first }

    // ---- labels and planets
    fun label(id: Int) = labels.getOrNull(id - 1)
    fun planet(id: Int) = label(id)?.takeIf { it.parent == 0 }
    fun addLabel(name: String, parent: Int, msg: String, time: Long) =
        Label(labels.size + 1, name, parent, msg, time).also { labels += it }
    fun heat(l: Label) = if (l.parent != 0) dreams.count { l.id in it.labels }
        else dreams.count { it.planet == l.id } + marks.count { (it.kind == DONE_PLANET || it.kind == WANT_PLANET) && it.target == l.id }
    fun planetsByHeat() = labels.filter { it.parent == 0 }.sortedByDescending { heat(it) }
    fun twoLabels(planet: Int) = labels.filter { it.parent == planet }.sortedByDescending { heat(it) }
        .map { mapOf("twoLabelName" to it.name, "twoLabelId" to it.id, "twoLabelTheHeat" to heat(it), "time" to it.time) }

    // ---- done / want-to-do marks of dreams and planets
    fun marked(kind: String, target: Int, userId: Int) = marks.any { it.kind == kind && it.target == target && it.userId == userId }
    fun count(kind: String, target: Int) = marks.count { it.kind == kind && it.target == target }
    fun mark(kind: String, target: Int, userId: Int, on: Boolean) {
        if (!on) marks.removeIf { it.kind == kind && it.target == target && it.userId == userId }
        else if (!marked(kind, target, userId)) {
            marks += Mark(kind, target, userId, now())
            if (kind == DONE_DREAM || kind == WANT_DREAM) dream(target)!!.let {
                message(it.userId, userId, if (kind == WANT_DREAM) 4 else 5, it.id, 0, it.article)
            }
        }
    }

    // ---- dreams
    fun dream(id: Int) = dreams.getOrNull(id - 1)
    fun bad(text: String) = bannedWords.filter { text.contains(it, ignoreCase = true) }
    /** Each #tag# of the text becomes a second label of the planet (made when new). */
    fun post(userId: Int, planet: Int, article: String, anonymity: Int, emojiCode: Int, image: String, time: Long = now()): Dream {
        val ids = tagRegex.findAll(article).map { it.groupValues[1].trim() }.filter { it.isNotEmpty() }.distinct()
            .map { n -> labels.find { it.parent == planet && it.name == n } ?: addLabel(n, planet, "", time) }.map { it.id }.toList()
        return Dream(dreams.size + 1, userId, planet, article, ids, anonymity, emojiCode, image, time).also { dreams += it }
    }
    /** The dreams user `me` may see: none of authors he blocked. */
    fun visibleDreams(me: Int) = dreams.filter { (me to it.userId) !in blocks }
    fun dreamHeat(d: Dream) = count(DONE_DREAM, d.id) + count(WANT_DREAM, d.id) + comments.count { it.articleId == d.id }
    /** The author's name as others see it: hidden on an anonymous dream (anonymity 0). */
    fun authorName(d: Dream) = if (d.anonymity == 0) ANONYMOUS_NAME else name(user(d.userId))

    /** DreamInfo as seen by user `me`; `mine` (my comment on it) fills the commented-history fields. */
    fun dreamJson(d: Dream, me: Int, mine: Comment? = null): Map<String, Any?> {
        val a = user(d.userId)!!
        val hot = comments.filter { it.articleId == d.id && it.firstLevelId == null }
            .maxWithOrNull(compareBy<Comment>({ replies(it).size }, { it.id }))
        return mapOf("focus" to if (me == a.id) 3 else followState(me, a.id), "focusUserId" to a.id,
            "headUrl" to url(a.head), "nickname" to name(a), "releaseTime" to d.time, "article" to d.article,
            "articleId" to d.id, "thumbnailUrl" to d.image.takeIf { it.isNotEmpty() }?.let(::url),
            "replyComment" to hot?.let { "${name(user(it.userId))}:${it.content}" },
            "doneCount" to count(DONE_DREAM, d.id), "wantToDoneCount" to count(WANT_DREAM, d.id),
            "commentsCount" to comments.count { it.articleId == d.id },
            "doneState" to if (marked(DONE_DREAM, d.id, me)) 1 else 0,
            "wantToDoneState" to if (marked(WANT_DREAM, d.id, me)) 1 else 0, "emojiCode" to d.emojiCode,
            "secondLevelLabelList" to d.labels.map { label(it)!!.name },
            "commentsReplyUserNickName" to mine?.replyUserName, "commentsContent" to mine?.content, "anonymity" to d.anonymity)
    }

    // ---- comments
    fun comment(id: Int) = comments.getOrNull(id - 1)
    fun replies(c: Comment) = comments.filter { it.firstLevelId == c.id }
    /** A comment on d by userId, first level when target is null, else a reply to target (not stored yet). */
    fun makeComment(d: Dream, userId: Int, content: String, target: Comment?, time: Long = now()): Comment {
        val replyTo = target?.userId ?: d.userId
        val replyName = if (target == null) authorName(d) else name(user(replyTo))
        return Comment(comments.size + 1, d.id, userId, content, replyTo, replyName, target?.let { it.firstLevelId ?: it.id }, time)
    }
    fun addComment(c: Comment): Comment {
        comments += c
        message(c.replyUserId, c.userId, if (c.firstLevelId == null) 2 else 3, c.articleId, c.id, c.content)
        return c
    }
    /** CommentInfo; a first-level one carries its reply count and, withReplies, its first two replies. */
    fun commentJson(c: Comment, withReplies: Boolean = false): MutableMap<String, Any?> {
        val u = user(c.userId)!!
        val m = mutableMapOf<String, Any?>("id" to c.id, "userId" to "${c.userId}", "userHeadUrl" to url(u.head),
            "userNickname" to name(u), "content" to c.content, "time" to c.time, "replyUserId" to "${c.replyUserId}",
            "replyUserName" to c.replyUserName, "articleId" to c.articleId, "isFirstLevel" to (c.firstLevelId == null),
            "firstLevelId" to c.firstLevelId)
        if (c.firstLevelId == null) {
            val r = replies(c)
            m["secondCommentCount"] = r.size
            if (withReplies) m["secondCommentList"] = r.take(2).map { commentJson(it) }
        }
        return m
    }

    // ---- messages: 1 follow, 2 comment, 3 reply, 4 want-to-do, 5 done
    fun message(to: Int, from: Int, type: Int, articleId: Int, commentId: Int, content: String) {
        if (to != from) msgs += Msg(msgs.size + 1, to, from, type, articleId, commentId, content, now())
    }
}
