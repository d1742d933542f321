/*
 * Stand-in for the app's REST backend (not the real one): posts, their likes, laughs, shares,
 * flags and comments, the home feed per category, trending posts, hashtags, categories and the
 * search tabs. Kind "posts" keeps addPost's requestinfo with the poster ("userid"), where it is
 * posted (post_for U|P|B, postedbyid), its category (the pet's), its media url (updateawsfileurl
 * "post") and who liked (favs), laughed (funnies), shared (shares) and flagged (flags) it; kind
 * "comments" {cmtId, post_id, userid, comment, created}. Who may see a post comes from People's
 * follows, blocks and hidden pets.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static standin.People.array;
import static standin.People.ok;
import static standin.People.put;
import static standin.People.strings;

public final class Posts {

    private static final int PAGE = 10;

    private Posts() {
    }

    public static void register(Backend backend) {
        // the accounts area answers updateawsfileurl and passes each requestinfo.type to its handler
        Accounts.fileUrls.put("post", Posts::fileUrl);
        backend.on("addPost", call -> {
            String me = call.userId(), toPet = number(call.str("posttopet")), toBusiness = number(call.str("posttobusiness"));
            if (People.user(me) == null) {
                return Backend.fail(201, "No such user");
            }
            JsonObject post = call.info.deepCopy();
            String kind = !toBusiness.isEmpty() ? "B" : !toPet.isEmpty() ? "P" : "U";
            String on = kind.equals("B") ? toBusiness : kind.equals("P") ? toPet : me;
            if (kind.equals("P") && (People.pet(on) == null || !People.owners(People.pet(on)).contains(me))) {
                return Backend.fail(201, "You can only post to your own pets");
            }
            JsonObject pet = kind.equals("P") ? People.pet(on) : tagged(post, "tagpets").stream().map(People::pet).filter(p -> p != null).findFirst().orElse(null);
            put(post, "userid", me, "post_for", kind, "postedbyid", on, "category", pet == null ? "0" : People.pet(pet, me).get("category_id").getAsString(),
                    "url", "", "thumb", "");
            post.addProperty("created", System.currentTimeMillis());
            String id = call.store.kind("posts").add(post, "id");
            put(post, "enc_id", "p" + id, "sharelink", "https://www.pawpular.example/post?id=post" + Integer.parseInt(id) * 21);
            for (String tag : tagged(post, "tagpeople")) {
                People.notify(tag, me, "TAGGED", People.by(People.user(me)) + " tagged you in a post", false, notice(post, tag));
            }
            JsonObject result = new JsonObject();
            put(result, "id", id, "enc_id", Store.str(post, "enc_id"), "sharelink", Store.str(post, "sharelink"));
            return ok("Your post is shared", "result", result);
        });
        backend.on("get_homepage_post", call -> {
            String me = call.userId(), category = String.valueOf(call.num("category_id", 0));
            List<String> users = People.followed(me, "U"), pets = People.followed(me, "P"), businesses = People.followed(me, "B");
            List<JsonObject> feed = posts(p -> {
                String kind = Store.str(p, "post_for"), on = Store.str(p, "postedbyid"), poster = Store.str(p, "userid");
                boolean followed = me.equals(poster) || users.contains(poster) || kind.equals("U") && users.contains(on)
                        || kind.equals("P") && pets.contains(on) || kind.equals("B") && businesses.contains(on);
                return followed && ("0".equals(category) || category.equals(Store.str(p, "category")));
            }, me);
            boolean followsSome = "0".equals(category) ? !(users.isEmpty() && pets.isEmpty() && businesses.isEmpty())
                    : People.pets(p -> (pets.contains(People.pid(p)) || People.owners(p).contains(me))
                    && category.equals(Store.str(People.pet(p, me), "category_id"))).size() > 0;
            if (feed.isEmpty() && !followsSome) {
                return Backend.fail(100, "Nothing of this category followed yet");
            }
            return ok("Posts", "allhomeposts", views(People.page(feed, call.num("page_no", 1), PAGE), me));
        });
        backend.on("getpostdatabyid", call -> {
            JsonObject post = seen(call.str("post_id"), call.userId());
            return post == null ? Backend.fail(201, "This post is no longer available") : ok("Post", "postdata", view(post, call.userId()));
        });
        backend.on("pawpularposts", call -> {
            List<JsonObject> all = posts(p -> true, call.userId());
            all.sort(Comparator.comparingInt(p -> -(count(p, "favs") + count(p, "funnies") + count(p, "shares") + comments(Store.str(p, "id")).size())));
            return ok("Trending", "data", views(People.page(all, call.num("page_no", 1), PAGE), call.userId()));
        });
        backend.on("get_tagged_post", call -> {
            String id = call.str("userid");
            List<JsonObject> tagged = posts(p -> tagged(p, "tagpeople").contains(id) || tagged(p, "tagpets").contains(id), call.userId());
            return ok("Tagged posts", "postdata", views(People.page(tagged, call.num("page_no", 1), PAGE), call.userId()));
        });
        backend.on("like_A_post", call -> react(call, "favs", "is_like", "liked"));
        backend.on("funny_A_post", call -> react(call, "funnies", "is_funny", "laughed at"));
        backend.on("share_A_user", call -> {
            JsonObject post = seen(call.str("postid"), call.userId());
            if (post == null) {
                return Backend.fail(201, "This post is no longer available");
            }
            list(post, "shares").add(call.userId());
            People.notify(Store.str(post, "userid"), call.userId(), "USHARED", People.by(call.user()) + " shared your post", false, notice(post, call.userId()));
            return Backend.ok("Post shared");
        });
        backend.on("fav_view", call -> users(call, "favs"));
        backend.on("funny_view", call -> users(call, "funnies"));
        backend.on("share_view", call -> users(call, "shares"));
        backend.on("flagPost", call -> {
            JsonObject post = seen(call.str("post_id"), call.userId());
            if (post == null) {
                return Backend.fail(201, "This post is no longer available");
            }
            list(post, "flags").add(call.userId());
            return Backend.ok("Post flagged");
        });
        backend.on("DeletePost", call -> {
            JsonObject post = owned(call.str("post_id"), call.userId());
            if (post == null) {
                return Backend.fail(201, "You can only delete your own posts");
            }
            call.store.kind("posts").remove(Store.str(post, "id"));
            comments(Store.str(post, "id")).forEach(c -> call.store.kind("comments").remove(Store.str(c, "cmtId")));
            return Backend.ok("Post deleted");
        });
        backend.on("editPost", call -> {
            JsonObject post = owned(call.str("postid"), call.userId());
            if (post == null) {
                return Backend.fail(201, "You can only edit your own posts");
            }
            post.addProperty("title", call.str("title"));
            return Backend.ok("Post updated");
        });
        backend.on("viewallcomments", call -> {
            if (seen(call.str("id"), call.userId()) == null) {
                return Backend.fail(201, "This post is no longer available");
            }
            List<JsonObject> all = comments(call.str("id"));
            int pageNo = call.num("pageno", 1), end = all.size() - (pageNo - 1) * PAGE;
            if (pageNo > 1 && end <= 0) {
                return Backend.fail(201, "No more comments");
            }
            JsonArray page = array(all.subList(Math.max(0, end - PAGE), Math.max(0, end)).stream().map(Posts::comment));
            JsonObject answer = ok("Comments", "allcomments", page);
            answer.getAsJsonObject("response").add("comments", page);
            return answer;
        });
        backend.on("add_Comment", call -> {
            JsonObject post = seen(call.str("post_id"), call.userId());
            if (post == null || call.str("comment").trim().isEmpty()) {
                return Backend.fail(201, post == null ? "This post is no longer available" : "Write a comment first");
            }
            JsonObject comment = new JsonObject();
            put(comment, "post_id", call.str("post_id"), "userid", call.userId(), "comment", call.str("comment"));
            comment.addProperty("created", System.currentTimeMillis());
            call.store.kind("comments").add(comment, "cmtId");
            People.notify(Store.str(post, "userid"), call.userId(), "P_COMMENT", People.by(call.user()) + " commented: " + call.str("comment"),
                    false, notice(post, call.userId()));
            JsonArray added = new JsonArray();
            added.add(comment(comment));
            return ok("Comment added", "comments", added);
        });
        backend.on("deletecomment", call -> {
            JsonObject comment = call.store.kind("comments").get(call.str("commentid"));
            JsonObject post = comment == null ? null : call.store.kind("posts").get(Store.str(comment, "post_id"));
            if (comment == null || !call.userId().equals(Store.str(comment, "userid")) && owned(Store.str(post, "id"), call.userId()) == null) {
                return Backend.fail(201, "You can't delete this comment");
            }
            call.store.kind("comments").remove(call.str("commentid"));
            return Backend.ok("Comment deleted");
        });
        backend.on("get_all_username", call -> {
            JsonArray names = new JsonArray();
            People.users().where(People::active).forEach(u -> names.add("@" + Store.str(u, "username")));
            People.pets(p -> true).forEach(p -> names.add("@@" + People.petName(p)));
            return ok("Names", "allusername", names);
        });
        backend.on("allSearch", call -> {
            String me = call.userId(), text = call.str("textsearch").toLowerCase(), type = call.str("type");
            List<JsonObject> found = new ArrayList<>();
            if (type.equals("user")) {
                People.users().where(u -> People.active(u) && !me.equals(Store.str(u, "id")) && !People.blocks(me, Store.str(u, "id"))
                        && !People.blocks(Store.str(u, "id"), me) && (Store.str(u, "username") + " " + Store.str(u, "displayname")).toLowerCase().contains(text))
                        .forEach(u -> found.add(People.person(u, me)));
            } else if (type.equals("pet")) {
                People.pets(p -> !People.hidden(me, People.pid(p)) && (People.petName(p) + " " + Store.str(p, "displayname")).toLowerCase().contains(text))
                        .forEach(p -> found.add(People.pet(p, me)));
            } else if (type.equals("business_list")) {
                People.users().where(u -> People.active(u) && "1".equals(Store.str(u, "is_business")) && !me.equals(Store.str(u, "id"))
                        && Store.str(u, "business_name").toLowerCase().contains(text)).forEach(u -> {
                            JsonObject row = People.business(u, me);
                            put(row, "username", Store.str(u, "business_name"), "profile_img", Store.str(u, "business_profile"));
                            found.add(row);
                        });
            } else if (type.equals("hashtag")) {
                Map<String, Integer> tags = new LinkedHashMap<>();
                for (JsonObject post : posts(p -> true, me)) {
                    Matcher m = Pattern.compile("#(\\w+)").matcher(Store.str(post, "title").replaceAll("##\\S*", "")); // a ## business tag is no hashtag
                    while (m.find()) {
                        tags.merge(m.group(1), 1, Integer::sum);
                    }
                }
                tags.forEach((tag, n) -> {
                    if (tag.toLowerCase().contains(text)) {
                        JsonObject row = new JsonObject();
                        put(row, "hash_tag", tag, "count", String.valueOf(n));
                        found.add(row);
                    }
                });
            } else if (type.equals("posthashtag")) {
                Pattern tag = Pattern.compile("#" + Pattern.quote(call.str("textsearch")) + "\\b", Pattern.CASE_INSENSITIVE);
                for (JsonObject post : posts(p -> tag.matcher(Store.str(p, "title").replaceAll("##\\S*", "")).find(), me)) {
                    JsonObject view = view(post, me), row = new JsonObject();
                    put(row, "id", Store.str(post, "id"), "type", Store.str(post, "post_for"), "username", Store.str(view, "postedbyusername"),
                            "profile_img", Store.str(view, "postdataname"));
                    found.add(row);
                }
            }
            return ok("Search", "searchresult", array(People.page(found, call.num("page_no", 1), 20).stream()));
        });
        backend.on("get_category", call -> {
            String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/arrays.xml")), StandardCharsets.UTF_8);
            Matcher list = Pattern.compile("name=\"all_category\">(.*?)</string-array>", Pattern.DOTALL).matcher(xml);
            List<JsonObject> categories = new ArrayList<>();
            if (list.find()) { // the app's own category names; item 0 is its "All" tab
                Matcher item = Pattern.compile("<item>(.*?)</item>").matcher(list.group(1));
                for (int id = 0; item.find(); id++) {
                    if (id > 0) {
                        JsonObject row = new JsonObject();
                        row.addProperty("category_id", id);
                        put(row, "category_name", item.group(1), "image", "");
                        categories.add(row);
                    }
                }
            }
            return ok("Categories", "allcategory", array(People.page(categories, call.num("page_no", 1), 30).stream()));
        });
        backend.on("searchbycategory", call -> {
            String category = call.str("categoryid"), me = call.userId();
            List<JsonObject> pets = People.pets(p -> !People.hidden(me, People.pid(p))).stream().map(p -> People.pet(p, me))
                    .filter(p -> category.equals(Store.str(p, "category_id"))).collect(Collectors.toList());
            return ok("Category", "searchresult", array(People.page(pets, call.num("page_no", 1), 20).stream()));
        });
    }

    /** updateawsfileurl for a post: its media (and a video's thumbnail) address. */
    public static JsonElement fileUrl(Call call) {
        JsonObject post = owned(call.str("id"), call.userId());
        if (post == null) {
            return Backend.fail(201, "No such post");
        }
        put(post, "url", call.str("url"), "thumb", call.str("url_thumbimg"));
        return Backend.ok("Media saved");
    }

    /** The posts that viewer may see (all when viewer is null) and test accepts, newest first. */
    public static List<JsonObject> posts(Predicate<JsonObject> test, String viewer) {
        List<JsonObject> posts = StandIns.store.kind("posts").where(p -> test.test(p) && visible(p, viewer));
        Collections.reverse(posts);
        return posts;
    }

    private static boolean visible(JsonObject post, String viewer) {
        if (viewer == null) {
            return true;
        }
        String poster = Store.str(post, "userid"), on = Store.str(post, "postedbyid"), kind = Store.str(post, "post_for");
        if (People.user(poster) == null || People.blocks(poster, viewer) || People.blocks(viewer, poster) || strings(post.get("flags")).contains(viewer)) {
            return false;
        }
        if (viewer.equals(poster)) {
            return true;
        }
        JsonObject profile = kind.equals("P") ? People.pet(on) : People.user(on);
        if (profile == null || kind.equals("P") && People.hidden(viewer, on)) {
            return false;
        }
        if (kind.equals("P") && People.owners(profile).contains(viewer)) {
            return true;
        }
        return !"1".equals(Store.str(profile, "privacy")) || viewer.equals(on) || "1".equals(People.follow(viewer, kind, on));
    }

    private static JsonObject seen(String id, String viewer) {
        JsonObject post = StandIns.store.kind("posts").get(id);
        return post != null && visible(post, viewer) ? post : null;
    }

    /** The post when this user made it or owns where it is posted. */
    private static JsonObject owned(String id, String user) {
        JsonObject post = StandIns.store.kind("posts").get(id);
        String on = Store.str(post, "postedbyid");
        boolean owner = post != null && (user.equals(Store.str(post, "userid")) || user.equals(on) && !"P".equals(Store.str(post, "post_for"))
                || "P".equals(Store.str(post, "post_for")) && People.pet(on) != null && People.owners(People.pet(on)).contains(user));
        return owner ? post : null;
    }

    /** A post as PostData, seen by viewer. */
    public static JsonObject view(JsonObject p, String viewer) {
        String kind = Store.str(p, "post_for"), on = Store.str(p, "postedbyid"), id = Store.str(p, "id");
        List<JsonObject> comments = comments(id);
        JsonObject v = new JsonObject();
        put(v, "id", id, "title", Store.str(p, "title"), "by_device", Store.str(p, "device_name"), "postdataname", Store.str(p, "url"),
                "postdatatype", Store.str(p, "data_type"), "postvideoimage", "1".equals(Store.str(p, "data_type")) ? Store.str(p, "thumb") : "",
                "post_width", "0", "post_height", "0", "sharelink", Store.str(p, "sharelink"), "commentcount", String.valueOf(comments.size()),
                "sharecount", String.valueOf(count(p, "shares")), "favoritecount", String.valueOf(count(p, "favs")),
                "funnycount", String.valueOf(count(p, "funnies")), "posted_date", People.date(p.get("created").getAsLong()),
                "is_follow", People.follow(viewer, kind, on), "postedbyid", on, "postforid", Store.str(p, "userid"), "post_for", kind, "taggedid", "");
        JsonObject by = kind.equals("P") ? People.pet(on) : People.user(on);
        if (kind.equals("P") && by != null) {
            JsonObject pet = People.pet(by, viewer);
            put(v, "postedbyusername", People.petName(by), "postedbydisplayname", Store.str(pet, "displayname"),
                    "postedbyimg", Store.str(pet, "profile_img"), "postedbythumbimg", Store.str(pet, "profile_thumbimg"));
        } else if (by != null) {
            JsonObject person = People.person(by, viewer);
            put(v, "postedbyusername", kind.equals("B") ? Store.str(by, "business_name") : Store.str(by, "username"),
                    "postedbydisplayname", kind.equals("B") ? Store.str(by, "business_name") : Store.str(by, "displayname"),
                    "postedbyimg", kind.equals("B") ? Store.str(by, "business_profile") : Store.str(person, "profile_img"),
                    "postedbythumbimg", kind.equals("B") ? Store.str(by, "business_profile") : Store.str(person, "profile_thumbimg"));
        }
        v.addProperty("is_fav", strings(p.get("favs")).contains(viewer) ? 1 : 0);
        v.addProperty("is_funny", strings(p.get("funnies")).contains(viewer) ? 1 : 0);
        v.addProperty("is_share", strings(p.get("shares")).contains(viewer) ? 1 : 0);
        v.addProperty("is_comment", comments.stream().anyMatch(c -> viewer != null && viewer.equals(Store.str(c, "userid"))) ? 1 : 0);
        JsonObject tags = new JsonObject();
        tags.add("taggedusers", tags(p, "tagpeople", "username"));
        tags.add("taggedpets", tags(p, "tagpets", "petname"));
        tags.add("taggedbusiness", tags(p, "tagbusiness", "business_name"));
        v.add("taggeddata", tags);
        v.add("postcomments", array(comments.subList(Math.max(0, comments.size() - 3), comments.size()).stream().map(Posts::comment)));
        return v;
    }

    private static JsonArray views(List<JsonObject> posts, String viewer) {
        return array(posts.stream().map(p -> view(p, viewer)));
    }

    private static JsonObject react(Call call, String key, String flag, String verb) {
        JsonObject post = seen(call.str("postid"), call.userId());
        if (post == null) {
            return Backend.fail(201, "This post is no longer available");
        }
        JsonArray who = list(post, key);
        boolean on = "1".equals(call.str(flag)), had = strings(who).contains(call.userId());
        if (on && !had) {
            who.add(call.userId());
            People.notify(Store.str(post, "userid"), call.userId(), "P_LIKE", People.by(call.user()) + " " + verb + " your post", false, notice(post, call.userId()));
        } else if (!on && had) {
            for (int i = who.size() - 1; i >= 0; i--) {
                if (call.userId().equals(who.get(i).getAsString())) {
                    who.remove(i);
                }
            }
        }
        return Backend.ok(on ? "Post " + verb : "Done");
    }

    private static JsonObject users(Call call, String key) {
        JsonObject post = seen(call.str("postid"), call.userId());
        if (post == null) {
            return Backend.fail(201, "This post is no longer available");
        }
        List<JsonObject> who = strings(post.get(key)).stream().distinct().map(People::user).filter(u -> u != null)
                .map(u -> People.person(u, call.userId())).collect(Collectors.toList());
        return ok("Users", "users", array(People.page(who, call.num("page_no", 1), 20).stream()));
    }

    /** The data of a notification about a post (NotData): the post as its owner sees it. */
    private static JsonObject notice(JsonObject post, String from) {
        JsonObject data = view(post, Store.str(post, "userid"));
        put(data, "R_id", Store.str(post, "id"), "notif_for", "post");
        data.remove("taggeddata");
        data.remove("postcomments");
        return data;
    }

    private static List<JsonObject> comments(String postId) {
        return StandIns.store.kind("comments").where(c -> postId.equals(Store.str(c, "post_id")));
    }

    /** A comment as PostCommentData. */
    private static JsonObject comment(JsonObject c) {
        JsonObject u = People.users().get(Store.str(c, "userid"));
        JsonObject row = new JsonObject();
        put(row, "cmtId", Store.str(c, "cmtId"), "userid", Store.str(c, "userid"), "username", Store.str(u, "username"),
                "commentedby", People.by(u), "commentedbyImg", Store.str(u, "profile_thumbimg"), "commentedbythumbImg",
                Store.str(u, "profile_thumbimg"), "comment", Store.str(c, "comment"), "created_on", People.date(c.get("created").getAsLong()));
        return row;
    }

    /** The ids of a post's tags of this list (tagpeople, tagpets, tagbusiness). */
    private static List<String> tagged(JsonObject post, String key) {
        List<String> ids = new ArrayList<>();
        JsonElement tags = post.get(key);
        if (tags != null && tags.isJsonArray()) {
            tags.getAsJsonArray().forEach(t -> ids.add(t.isJsonObject() ? Store.str(t.getAsJsonObject(), "id") : t.getAsString()));
        }
        return ids;
    }

    private static JsonArray tags(JsonObject post, String key, String nameKey) {
        JsonArray rows = new JsonArray();
        JsonElement tags = post.get(key);
        if (tags != null && tags.isJsonArray()) {
            for (JsonElement t : tags.getAsJsonArray()) {
                if (t.isJsonObject()) {
                    JsonObject tag = t.getAsJsonObject(), row = new JsonObject();
                    put(row, "id", Store.str(tag, "id"), "taggedid", Store.str(tag, "id"), nameKey, Store.str(tag, "username").replaceAll("^[@#]+", ""),
                            "x_coordinate", Store.str(tag, "xcord"), "y_coordinate", Store.str(tag, "ycord"), "allow_delete", "0");
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private static JsonArray list(JsonObject post, String key) {
        if (!post.has(key) || !post.get(key).isJsonArray()) {
            post.add(key, new JsonArray());
        }
        return post.getAsJsonArray(key);
    }

    private static int count(JsonObject post, String key) {
        return strings(post.get(key)).size();
    }

    /** An id sent as "0" or "" means none. */
    private static String number(String id) {
        return id.equals("0") ? "" : id;
    }
}
