package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The agreement pages the app opens in its web view, /agreement/{page}: a plain HTML page made
 * from the page's title and paragraphs in seed agreement.json.
 */
final class AgreementApi implements Area {

    private JsonObject pages;

    @Override
    public String seed() {
        return "agreement";
    }

    @Override
    public void load(JsonObject seed) {
        pages = seed.getAsJsonObject("pages").deepCopy();
    }

    @Override
    public void routes(Routes r) {
        r.get("/agreement/{page}", this::page).open();
    }

    private Reply page(Call call) {
        JsonObject page = pages.getAsJsonObject(call.var("page"));
        if (page == null) {
            return Reply.notFound(call.path);
        }
        String title = escape(page.get("title").getAsString());
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>").append(title)
                .append("</title></head><body><h1>").append(title).append("</h1>");
        for (JsonElement p : page.getAsJsonArray("paragraphs")) {
            html.append("<p>").append(escape(p.getAsString())).append("</p>");
        }
        return Reply.html(html.append("</body></html>").toString());
    }

    /** The text with &amp;, &lt; and &gt; escaped for HTML (OilApi's page too). */
    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
