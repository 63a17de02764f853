package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.ParsableBitArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * DVB 字幕解析（ETSI EN 300 743）：读取一个字幕页的各个段，把页中每个区域绘制成一个位图 Cue。
 */
final class DvbSubtitleEngine {

    /**
     * Every segment starts with this byte. decode stops at the first segment that does not.
     */
    private static final int SYNC_BYTE = 0x0F;
    private static final int SEGMENT_PAGE_COMPOSITION = 0x10;
    private static final int SEGMENT_REGION_COMPOSITION = 0x11;
    private static final int SEGMENT_CLUT_DEFINITION = 0x12;
    private static final int SEGMENT_OBJECT_DATA = 0x13;
    private static final int SEGMENT_DISPLAY_DEFINITION = 0x14;

    /**
     * Any other page state starts the page over and drops stored regions, CLUTs and objects.
     */
    private static final int PAGE_STATE_NORMAL = 0;
    /**
     * Region depth: 3 selects the 8-bit table, 2 the 4-bit table, and any other value the 2-bit
     * table.
     */
    private static final int DEPTH_4_BIT = 2;
    private static final int DEPTH_8_BIT = 3;
    private static final int CODING_PIXELS = 0;
    private static final int CODING_STRING = 1;

    private static final int DATA_2BIT_STRING = 0x10;
    private static final int DATA_4BIT_STRING = 0x11;
    private static final int DATA_8BIT_STRING = 0x12;
    private static final int DATA_MAP_2_TO_4 = 0x20;
    private static final int DATA_MAP_2_TO_8 = 0x21;
    private static final int DATA_MAP_4_TO_8 = 0x22;
    private static final int DATA_END_OF_LINE = 0xF0;

    /**
     * These maps widen narrow codes in deeper regions unless the object data supplies its own map.
     * The 4-to-8 map repeats the nibble, e.g. 0x5 becomes 0x55.
     */
    private static final byte[] DEFAULT_MAP_2_TO_4 = {0x00, 0x07, 0x08, 0x0F};
    private static final byte[] DEFAULT_MAP_2_TO_8 = {0x00, 0x77, (byte) 0x88, (byte) 0xFF};
    private static final byte[] DEFAULT_MAP_4_TO_8 = new byte[16];

    static {
        for (int i = 0; i < 16; i++) {
            DEFAULT_MAP_4_TO_8[i] = (byte) (i * 0x11);
        }
    }

    private final int subtitlePageId;
    private final int ancillaryPageId;
    private final Paint objectPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private final Canvas canvas = new Canvas();
    /**
     * Used when no display definition has arrived. Sizes are stored minus one, so this is a
     * 720x576 display.
     */
    private final Display defaultDisplay = new Display(719, 575, 0, 719, 0, 575);
    /**
     * Fallback CLUT for a region whose CLUT id is in neither map.
     */
    private final Clut defaultClut = new Clut(0);

    /**
     * TreeMaps keep ids sorted, so regions and objects are drawn in ascending id order.
     */
    private final Map<Integer, Region> regions = new TreeMap<>();
    private final Map<Integer, Clut> cluts = new TreeMap<>();
    /**
     * CLUTs and objects from the ancillary page. Lookups try the subtitle page first, and a page
     * reset does not clear these maps.
     */
    private final Map<Integer, Clut> ancillaryCluts = new TreeMap<>();
    private final Map<Integer, DvbObject> objects = new TreeMap<>();
    private final Map<Integer, DvbObject> ancillaryObjects = new TreeMap<>();
    private Display display;
    private Page page;
    private Bitmap bitmap;

    DvbSubtitleEngine(int subtitlePageId, int ancillaryPageId) {
        this.subtitlePageId = subtitlePageId;
        this.ancillaryPageId = ancillaryPageId;
        objectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // SRC makes object pixels replace what lies beneath, transparent ones included. DST_OVER
        // makes the later region fill show only under pixels still unpainted.
        objectPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        objectPaint.setPathEffect(null);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        fillPaint.setPathEffect(null);
    }

    /** 丢弃已读到的页、区域、CLUT 和对象 */
    void reset() {
        // The bitmap is kept and reused across resets.
        regions.clear();
        cluts.clear();
        ancillaryCluts.clear();
        objects.clear();
        ancillaryObjects.clear();
        display = null;
        page = null;
    }

    /** 读取 data 的前 limit 个字节中的各段，返回当前页每个区域的 Cue */
    List<Cue> decode(byte[] data, int limit) {
        ParsableBitArray bits = new ParsableBitArray(data, limit);
        // State builds up across calls until reset. 48 bits is the smallest segment header: sync,
        // type, page id and length. Returns an empty list until a page composition has been seen.
        while (bits.bitsLeft() >= 48 && bits.readBits(8) == SYNC_BYTE) {
            parseSegment(bits);
        }
        if (page == null) {
            return Collections.emptyList();
        }
        Display d = display != null ? display : defaultDisplay;
        // The bitmap is reallocated only when the display size changes. It is one pixel larger
        // than the stored size on each side.
        if (bitmap == null || d.width + 1 != bitmap.getWidth() || d.height + 1 != bitmap.getHeight()) {
            bitmap = Bitmap.createBitmap(d.width + 1, d.height + 1, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bitmap);
        }
        List<Cue> cues = new ArrayList<>();
        for (Map.Entry<Integer, int[]> pageRegion : page.regions.entrySet()) {
            canvas.save();
            Region region = regions.get(pageRegion.getKey());
            int x = pageRegion.getValue()[0] + d.minX;
            int y = pageRegion.getValue()[1] + d.minY;
            // Drawing is clipped at the display window's maximum. Example: a region at x 700 with
            // width 40 is drawn only up to 719.
            canvas.clipRect(x, y, Math.min(x + region.width, d.maxX), Math.min(y + region.height, d.maxY));
            Clut clut = cluts.get(region.clutId);
            if (clut == null) {
                clut = ancillaryCluts.get(region.clutId);
            }
            if (clut == null) {
                clut = defaultClut;
            }
            int[] entries = region.depth == DEPTH_8_BIT ? clut.entries8 : region.depth == DEPTH_4_BIT ? clut.entries4 : clut.entries2;
            for (Map.Entry<Integer, int[]> regionObject : region.objects.entrySet()) {
                DvbObject object = objects.get(regionObject.getKey());
                if (object == null) {
                    object = ancillaryObjects.get(regionObject.getKey());
                }
                if (object != null) {
                    // Objects with non-modifying colour get a null paint, so their runs advance
                    // the column but draw nothing.
                    Paint paint = object.nonModifyingColor ? null : objectPaint;
                    int objectX = x + regionObject.getValue()[0];
                    int objectY = y + regionObject.getValue()[1];
                    // Fields are interlaced: the top field starts at objectY and the bottom field
                    // one line lower.
                    paintField(object.topField, entries, region.depth, objectX, objectY, paint);
                    paintField(object.bottomField, entries, region.depth, objectX, objectY + 1, paint);
                }
            }
            if (region.fill) {
                fillPaint.setColor(entries[region.depth == DEPTH_8_BIT ? region.pixelCode8
                        : region.depth == DEPTH_4_BIT ? region.pixelCode4 : region.pixelCode2]);
                canvas.drawRect(x, y, x + region.width, y + region.height, fillPaint);
            }
            // Position and size are fractions of the stored display size. Example: x 360 on the
            // default display gives 360 / 719, about 0.5.
            cues.add(new Cue.Builder()
                    .setBitmap(Bitmap.createBitmap(bitmap, x, y, region.width, region.height))
                    .setPosition((float) x / d.width)
                    .setPositionAnchor(Cue.ANCHOR_TYPE_START)
                    .setLine((float) y / d.height, Cue.LINE_TYPE_FRACTION)
                    .setLineAnchor(Cue.ANCHOR_TYPE_START)
                    .setSize((float) region.width / d.width)
                    .setBitmapHeight((float) region.height / d.height)
                    .build());
            // Cleared after each cue's bitmap is cut, so the next region starts from a transparent
            // canvas.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.restore();
        }
        return Collections.unmodifiableList(cues);
    }

    private void parseSegment(ParsableBitArray bits) {
        int type = bits.readBits(8);
        int pageId = bits.readBits(16);
        int length = bits.readBits(16);
        // end is fixed before the body is parsed. The final skip reaches it whatever the parser
        // read, so unknown types and other pages' segments are passed over. A length running past
        // the data discards the rest.
        int end = bits.getBytePosition() + length;
        if (length * 8 > bits.bitsLeft()) {
            bits.skipBits(bits.bitsLeft());
            return;
        }
        switch (type) {
            case SEGMENT_DISPLAY_DEFINITION:
                if (pageId == subtitlePageId) {
                    display = parseDisplay(bits);
                }
                break;
            case SEGMENT_PAGE_COMPOSITION:
                if (pageId == subtitlePageId) {
                    Page parsed = new Page(bits, length);
                    // A normal-state page replaces the current one only when one exists and its
                    // version differs. A normal-state page with no page yet is ignored, so
                    // decoding begins at a non-normal page.
                    if (parsed.state != PAGE_STATE_NORMAL) {
                        page = parsed;
                        regions.clear();
                        cluts.clear();
                        objects.clear();
                    } else if (page != null && page.version != parsed.version) {
                        page = parsed;
                    }
                }
                break;
            case SEGMENT_REGION_COMPOSITION:
                if (pageId == subtitlePageId && page != null) {
                    Region region = new Region(bits, length);
                    Region existing = regions.get(region.id);
                    // In normal state, a region update keeps the objects from its previous
                    // definition that it does not list again.
                    if (page.state == PAGE_STATE_NORMAL && existing != null) {
                        for (Map.Entry<Integer, int[]> object : existing.objects.entrySet()) {
                            if (!region.objects.containsKey(object.getKey())) {
                                region.objects.put(object.getKey(), object.getValue());
                            }
                        }
                    }
                    regions.put(region.id, region);
                }
                break;
            case SEGMENT_CLUT_DEFINITION:
                if (pageId == subtitlePageId || pageId == ancillaryPageId) {
                    Clut clut = new Clut(bits.readBits(8));
                    clut.parseEntries(bits, length);
                    (pageId == subtitlePageId ? cluts : ancillaryCluts).put(clut.id, clut);
                }
                break;
            case SEGMENT_OBJECT_DATA:
                if (pageId == subtitlePageId || pageId == ancillaryPageId) {
                    DvbObject object = new DvbObject(bits);
                    (pageId == subtitlePageId ? objects : ancillaryObjects).put(object.id, object);
                }
                break;
            default:
                break;
        }
        bits.skipBytes(end - bits.getBytePosition());
    }

    private static Display parseDisplay(ParsableBitArray bits) {
        bits.skipBits(4);
        boolean window = bits.readBit();
        // Bits are read as: version, window flag, then reserved bits. Without a window, the window
        // is the whole display.
        bits.skipBits(3);
        int width = bits.readBits(16);
        int height = bits.readBits(16);
        if (!window) {
            return new Display(width, height, 0, width, 0, height);
        }
        // Java evaluates arguments left to right, so these four reads follow stream order: minX,
        // maxX, minY, maxY.
        return new Display(width, height, bits.readBits(16), bits.readBits(16), bits.readBits(16), bits.readBits(16));
    }

    /** 绘制一个场（奇数行或偶数行）的像素数据子块 */
    private void paintField(byte[] field, int[] entries, int depth, int x, int y, Paint paint) {
        ParsableBitArray bits = new ParsableBitArray(field);
        int column = x;
        int line = y;
        // Maps are local to one field. A map code changes only the strings that follow it in that
        // field.
        byte[] map2To4 = null;
        byte[] map2To8 = null;
        byte[] map4To8 = null;
        while (bits.bitsLeft() != 0) {
            switch (bits.readBits(8)) {
                case DATA_2BIT_STRING:
                    byte[] map2 = depth == DEPTH_8_BIT ? (map2To8 == null ? DEFAULT_MAP_2_TO_8 : map2To8)
                            : depth == DEPTH_4_BIT ? (map2To4 == null ? DEFAULT_MAP_2_TO_4 : map2To4) : null;
                    column = paint2BitString(bits, entries, map2, column, line, paint);
                    // 2-bit and 4-bit strings can end mid-byte, so the stream is aligned before
                    // the next data type byte.
                    bits.byteAlign();
                    break;
                case DATA_4BIT_STRING:
                    byte[] map4 = depth == DEPTH_8_BIT ? (map4To8 == null ? DEFAULT_MAP_4_TO_8 : map4To8) : null;
                    column = paint4BitString(bits, entries, map4, column, line, paint);
                    bits.byteAlign();
                    break;
                case DATA_8BIT_STRING:
                    column = paint8BitString(bits, entries, column, line, paint);
                    break;
                case DATA_MAP_2_TO_4:
                    map2To4 = readMap(bits, 4, 4);
                    break;
                case DATA_MAP_2_TO_8:
                    map2To8 = readMap(bits, 4, 8);
                    break;
                case DATA_MAP_4_TO_8:
                    map4To8 = readMap(bits, 16, 8);
                    break;
                case DATA_END_OF_LINE:
                    column = x;
                    // Lines step by two because each field holds every other line.
                    line += 2;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A nonzero code is one pixel. 0 then 1 gives 3 to 10 pixels of the next code. 0,0,1 gives one
     * pixel of code 0. 0,0,0 then 00 ends, 01 gives two pixels, 10 gives 12 to 27, 11 gives 29 to
     * 284.
     */
    private int paint2BitString(ParsableBitArray bits, int[] entries, byte[] map, int column, int line, Paint paint) {
        while (true) {
            int run = 0;
            int code = bits.readBits(2);
            if (code == 0) {
                if (bits.readBit()) {
                    run = 3 + bits.readBits(3);
                    code = bits.readBits(2);
                } else if (bits.readBit()) {
                    run = 1;
                } else {
                    switch (bits.readBits(2)) {
                        case 0:
                            return column;
                        case 1:
                            run = 2;
                            break;
                        case 2:
                            run = 12 + bits.readBits(4);
                            code = bits.readBits(2);
                            break;
                        default:
                            run = 29 + bits.readBits(8);
                            code = bits.readBits(2);
                            break;
                    }
                }
            } else {
                run = 1;
            }
            column = paintRun(entries, map, code, run, column, line, paint);
        }
    }

    /**
     * A nonzero code is one pixel. 0,0 then a 3-bit run ends on 0, otherwise gives 3 to 9 pixels
     * of code 0. 0,1,0 gives 4 to 7 of the next code. 0,1,1 then 00 or 01 gives one or two of code
     * 0, 10 gives 9 to 24, 11 gives 25 to 280.
     */
    private int paint4BitString(ParsableBitArray bits, int[] entries, byte[] map, int column, int line, Paint paint) {
        while (true) {
            int run;
            int code = bits.readBits(4);
            if (code != 0) {
                run = 1;
            } else if (!bits.readBit()) {
                run = bits.readBits(3);
                if (run == 0) {
                    return column;
                }
                run += 2;
            } else if (!bits.readBit()) {
                run = 4 + bits.readBits(2);
                code = bits.readBits(4);
            } else {
                switch (bits.readBits(2)) {
                    case 0:
                        run = 1;
                        break;
                    case 1:
                        run = 2;
                        break;
                    case 2:
                        run = 9 + bits.readBits(4);
                        code = bits.readBits(4);
                        break;
                    default:
                        run = 25 + bits.readBits(8);
                        code = bits.readBits(4);
                        break;
                }
            }
            column = paintRun(entries, map, code, run, column, line, paint);
        }
    }

    /**
     * A nonzero code is one pixel. 0 then flag 0 reads a 7-bit run of code 0, where a run of 0
     * ends the string. 0 then flag 1 reads a 7-bit run of the next code.
     */
    private int paint8BitString(ParsableBitArray bits, int[] entries, int column, int line, Paint paint) {
        while (true) {
            int run;
            int code = bits.readBits(8);
            if (code != 0) {
                run = 1;
            } else if (!bits.readBit()) {
                run = bits.readBits(7);
                if (run == 0) {
                    return column;
                }
            } else {
                run = bits.readBits(7);
                code = bits.readBits(8);
            }
            column = paintRun(entries, null, code, run, column, line, paint);
        }
    }

    private int paintRun(int[] entries, byte[] map, int code, int run, int column, int line, Paint paint) {
        if (run != 0 && paint != null) {
            // map turns a narrow code into an index in the deeper table. Example: 4-bit code 5 in
            // an 8-bit region with the default map uses entry 85.
            paint.setColor(entries[map != null ? map[code] & 0xFF : code]);
            canvas.drawRect(column, line, column + run, line + 1, paint);
        }
        return column + run;
    }

    private static byte[] readMap(ParsableBitArray bits, int size, int bitsPerEntry) {
        byte[] map = new byte[size];
        for (int i = 0; i < size; i++) {
            map[i] = (byte) bits.readBits(bitsPerEntry);
        }
        return map;
    }

    private static int argb(int a, int r, int g, int b) {
        // Parts are expected in 0..255. Example: argb(0xFF, 0, 0, 0) gives 0xFF000000.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /** 显示定义：显示尺寸（宽高减一）及可显示窗口 */
    private static final class Display {
        /**
         * Sizes are kept as sent, one less than the pixel count, e.g. 719 for 720 pixels.
         */
        final int width;
        final int height;
        final int minX;
        final int maxX;
        final int minY;
        final int maxY;

        Display(int width, int height, int minX, int maxX, int minY, int maxY) {
            this.width = width;
            this.height = height;
            this.minX = minX;
            this.maxX = maxX;
            this.minY = minY;
            this.maxY = maxY;
        }
    }

    /** 页组成：各区域在页中的位置 {x, y} */
    private static final class Page {
        final int version;
        final int state;
        final Map<Integer, int[]> regions = new TreeMap<>();

        Page(ParsableBitArray bits, int length) {
            bits.skipBits(8);
            version = bits.readBits(4);
            state = bits.readBits(2);
            bits.skipBits(2);
            // length includes 2 header bytes. Each region entry takes 6 bytes: id, a skipped byte,
            // x and y.
            for (int remaining = length - 2; remaining > 0; remaining -= 6) {
                int id = bits.readBits(8);
                bits.skipBits(8);
                regions.put(id, new int[]{bits.readBits(16), bits.readBits(16)});
            }
        }
    }

    /** 区域组成：尺寸、深度、CLUT、填充色及其中各对象的位置 {x, y} */
    private static final class Region {
        final int id;
        final boolean fill;
        final int width;
        final int height;
        final int depth;
        final int clutId;
        final int pixelCode8;
        final int pixelCode4;
        final int pixelCode2;
        final Map<Integer, int[]> objects = new TreeMap<>();

        Region(ParsableBitArray bits, int length) {
            id = bits.readBits(8);
            bits.skipBits(4);
            fill = bits.readBit();
            bits.skipBits(3);
            width = bits.readBits(16);
            height = bits.readBits(16);
            bits.skipBits(3);
            depth = bits.readBits(3);
            bits.skipBits(2);
            clutId = bits.readBits(8);
            pixelCode8 = bits.readBits(8);
            pixelCode4 = bits.readBits(4);
            pixelCode2 = bits.readBits(2);
            bits.skipBits(2);
            // length includes 10 header bytes. Each object entry takes 6 bytes, plus 2 skipped
            // bytes for types 1 and 2.
            for (int remaining = length - 10; remaining > 0; remaining -= 6) {
                int objectId = bits.readBits(16);
                int type = bits.readBits(2);
                bits.skipBits(2);
                int x = bits.readBits(12);
                bits.skipBits(4);
                int y = bits.readBits(12);
                if (type == 1 || type == 2) {
                    bits.skipBits(16);
                    remaining -= 2;
                }
                objects.put(objectId, new int[]{x, y});
            }
        }
    }

    /** CLUT：2、4、8 位深度的颜色表，从标准默认表开始 */
    private static final class Clut {
        final int id;
        /**
         * Tables start from built-in defaults. CLUT definition segments overwrite single entries.
         */
        final int[] entries2 = {0x00000000, 0xFFFFFFFF, 0xFF000000, 0xFF7F7F7F};
        final int[] entries4 = new int[16];
        final int[] entries8 = new int[256];

        Clut(int id) {
            this.id = id;
            // Entry 0 stays 0. Bits 0, 1 and 2 turn on red, green and blue, full for 1 to 7 and
            // half from 8 on. Example: 9 gives red 0x7F.
            for (int i = 1; i < 16; i++) {
                int v = i < 8 ? 0xFF : 0x7F;
                entries4[i] = argb(0xFF, (i & 1) != 0 ? v : 0, (i & 2) != 0 ? v : 0, (i & 4) != 0 ? v : 0);
            }
            for (int i = 0; i < 256; i++) {
                if (i < 8) {
                    entries8[i] = argb(0x3F, (i & 1) != 0 ? 0xFF : 0, (i & 2) != 0 ? 0xFF : 0, (i & 4) != 0 ? 0xFF : 0);
                    continue;
                }
                // Low and high bits add up per channel. Example: 0x11 gives red 0x55 + 0xAA =
                // 0xFF. Bits 7 and 3 then pick the alpha and level variant below.
                int r = ((i & 0x01) != 0 ? 0x55 : 0) + ((i & 0x10) != 0 ? 0xAA : 0);
                int g = ((i & 0x02) != 0 ? 0x55 : 0) + ((i & 0x20) != 0 ? 0xAA : 0);
                int b = ((i & 0x04) != 0 ? 0x55 : 0) + ((i & 0x40) != 0 ? 0xAA : 0);
                int rh = ((i & 0x01) != 0 ? 0x2B : 0) + ((i & 0x10) != 0 ? 0x55 : 0);
                int gh = ((i & 0x02) != 0 ? 0x2B : 0) + ((i & 0x20) != 0 ? 0x55 : 0);
                int bh = ((i & 0x04) != 0 ? 0x2B : 0) + ((i & 0x40) != 0 ? 0x55 : 0);
                switch (i & 0x88) {
                    case 0x00:
                        entries8[i] = argb(0xFF, r, g, b);
                        break;
                    case 0x08:
                        entries8[i] = argb(0x7F, r, g, b);
                        break;
                    case 0x80:
                        entries8[i] = argb(0xFF, 127 + rh, 127 + gh, 127 + bh);
                        break;
                    default:
                        entries8[i] = argb(0xFF, rh, gh, bh);
                        break;
                }
            }
        }

        /** 读取 CLUT 定义段中的各项（Y、Cr、Cb、T），换算为 ARGB */
        void parseEntries(ParsableBitArray bits, int length) {
            bits.skipBits(8);
            // length includes the id and version bytes. Entries take 6 bytes with flag 0x01 and 4
            // bytes without. Flags 0x80 and 0x40 pick the 2-bit and 4-bit tables, and neither
            // picks the 8-bit table.
            for (int remaining = length - 2; remaining > 0; ) {
                int entryId = bits.readBits(8);
                int flags = bits.readBits(8);
                int[] entries = (flags & 0x80) != 0 ? entries2 : (flags & 0x40) != 0 ? entries4 : entries8;
                int y;
                int cr;
                int cb;
                int t;
                if ((flags & 0x01) != 0) {
                    y = bits.readBits(8);
                    cr = bits.readBits(8);
                    cb = bits.readBits(8);
                    t = bits.readBits(8);
                    remaining -= 6;
                } else {
                    y = bits.readBits(6) << 2;
                    cr = bits.readBits(4) << 4;
                    cb = bits.readBits(4) << 4;
                    t = bits.readBits(2) << 6;
                    remaining -= 4;
                }
                // A Y of 0 makes the entry fully transparent, since t 0xFF gives alpha 0.
                if (y == 0) {
                    cr = 0;
                    cb = 0;
                    t = 0xFF;
                }
                // Alpha is 0xFF minus t. The YCrCb to RGB step is clamped to 0..255. Example: y
                // 128 with cr and cb 128 gives grey 128,128,128.
                entries[entryId] = argb(0xFF - t,
                        clamp((int) (y + 1.40200 * (cr - 128))),
                        clamp((int) (y - 0.34414 * (cb - 128) - 0.71414 * (cr - 128))),
                        clamp((int) (y + 1.77200 * (cb - 128))));
            }
        }
    }

    /** 对象数据：像素编码时的顶场与底场数据（底场为空时与顶场相同） */
    private static final class DvbObject {
        final int id;
        final boolean nonModifyingColor;
        byte[] topField = new byte[0];
        byte[] bottomField = new byte[0];

        DvbObject(ParsableBitArray bits) {
            id = bits.readBits(16);
            bits.skipBits(4);
            int coding = bits.readBits(2);
            nonModifyingColor = bits.readBit();
            bits.skipBits(1);
            if (coding == CODING_STRING) {
                // String-coded objects are skipped at 2 bytes per character. Their fields stay
                // empty, so they draw nothing.
                bits.skipBits(bits.readBits(8) * 16);
            } else if (coding == CODING_PIXELS) {
                int topLength = bits.readBits(16);
                int bottomLength = bits.readBits(16);
                topField = new byte[topLength];
                bits.readBytes(topField, 0, topLength);
                // A bottom length of 0 reuses the top field.
                bottomField = topField;
                if (bottomLength > 0) {
                    bottomField = new byte[bottomLength];
                    bits.readBytes(bottomField, 0, bottomLength);
                }
            }
        }
    }
}
