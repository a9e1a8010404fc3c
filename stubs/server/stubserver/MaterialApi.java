/*
 * Stand-in for the material (template) server: the background categories and, per category,
 * templates whose background, front frame and covers are plain pictures it draws, served as files
 * on this server.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MaterialApi {
    /** Category id, name, and the colours of its templates' backgrounds. */
    private static final Object[][] CATEGORIES = {
            {"1", "上新", new int[]{0xF4C430, 0x87CEEB}},
            {"2", "风景", new int[]{0x6B8E23, 0x4682B4, 0xDEB887}},
            {"3", "节日", new int[]{0xC41E3A}},
    };
    private final Pictures pictures;
    private final Map<String, JSONArray> templates = new ConcurrentHashMap<>();
    /** When false every call answers a server error. */
    public volatile boolean up = true;

    MaterialApi(Pictures pictures) {
        this.pictures = pictures;
    }

    JSONObject handle(String path, Map<String, String> form) {
        if (!up) {
            return AppBackend.result(500, "服务暂不可用", null);
        }
        if (!"background".equals(form.get("type"))) {
            return AppBackend.result(400, "unknown material type", null);
        }
        if (path.endsWith("/type-data")) {
            JSONArray types = new JSONArray();
            for (Object[] c : CATEGORIES) {
                JSONObject type = new JSONObject();
                type.put("id", c[0]);
                type.put("name", c[1]);
                types.add(type);
            }
            return AppBackend.result(200, "ok", types);
        }
        if (path.endsWith("/data")) {
            for (Object[] c : CATEGORIES) {
                if (c[0].equals(form.get("type_id"))) {
                    return AppBackend.result(200, "ok", templates.computeIfAbsent((String) c[0], id -> make(id, (int[]) c[2])));
                }
            }
            return AppBackend.result(404, "no such category", null);
        }
        return AppBackend.result(404, "no such service", null);
    }

    /** Templates of one category: a solid background, the first one also with a front frame. */
    private JSONArray make(String categoryId, int[] colours) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < colours.length; i++) {
            BufferedImage bg = new BufferedImage(600, 800, BufferedImage.TYPE_INT_ARGB);
            for (int y = 0; y < 800; y++) {
                for (int x = 0; x < 600; x++) {
                    bg.setRGB(x, y, 0xFF000000 | colours[i]);
                }
            }
            JSONObject template = new JSONObject();
            template.put("id", categoryId + "-" + i);
            template.put("file", pictures.store(bg));
            template.put("file_front", i == 0 ? pictures.store(frame(600, 800, colours[i] ^ 0xFFFFFF)) : null);
            template.put("cover", pictures.store(Pictures.scale(bg, 150, 200)));
            template.put("cover_hd", pictures.store(Pictures.scale(bg, 300, 400)));
            list.add(template);
        }
        return list;
    }

    private static BufferedImage frame(int width, int height, int colour) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        int border = width / 20;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean edge = x < border || y < border || x >= width - border || y >= height - border;
                image.setRGB(x, y, edge ? 0xFF000000 | colour : 0);
            }
        }
        return image;
    }
}
