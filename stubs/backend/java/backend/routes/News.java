/*
 * The replacement's answers for news and content where a plain collection's records don't do:
 * - metube/like/<id>, metube/dislike/<id>, metube/views/<id>: count one more like, dislike or view of that video of
 *   metube/getTubes and answer its new count ({"likes": n}, {"desLikes": n}, {"views": n}).
 * - metube/getTubesLastSixMonths: the videos of metube/getTubes.
 * - stocks/quotes (posted Username, Password, HH, MM, TradeDT): every script's quote of that collection, as an array.
 */
package backend.routes;

import backend.Backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class News {

    static {
        Backend.route("metube/like", request -> count(request, "likes"));
        Backend.route("metube/dislike", request -> count(request, "desLikes"));
        Backend.route("metube/views", request -> count(request, "views"));
        Backend.route("metube/getTubesLastSixMonths", request -> Backend.Reply.json(200, Backend.records("metube/getTubes")));
        Backend.route("stocks/quotes", request -> Backend.Reply.json(200, Backend.records("stocks/quotes")));
    }

    private News() {
    }

    static Backend.Reply count(Backend.Request request, String field) throws Exception {
        String id = request.path.substring(request.path.lastIndexOf('/') + 1);
        for (JsonElement element : Backend.records("metube/getTubes")) {
            JsonObject video = element.getAsJsonObject();
            if (Backend.text(video, "id").equals(id)) {
                video.addProperty(field, video.get(field).getAsInt() + 1);
                JsonObject answer = new JsonObject();
                answer.addProperty(field, video.get(field).getAsInt());
                return Backend.Reply.json(200, answer);
            }
        }
        return Backend.Reply.json(404, new JsonObject());
    }
}
