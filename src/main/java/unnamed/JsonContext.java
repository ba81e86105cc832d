/*
 * Records a streaming JSON reader's position as a chain of contexts linked to their parents. Type
 * 1 is an array, 2 an object, and any other value, such as the root's 0, is handled as the root.
 * Each level keeps a single child that is reused for every nested container at the next depth.
 * setFieldName and advance update the name and index and return integer codes, and in an object
 * setFieldName must come before each advance. An optional ParseContext follows the same nesting
 * and reports duplicate names.
 */
package unnamed;

public class JsonContext extends JsonNode {
    public final JsonContext parent;
    public ParseContext context;
    /**
     * Reusing one child per level works because a parser has at most one open container at each
     * depth.
     */
    public JsonContext cachedChild;
    public String name;
    public boolean nameSet;
    public Object value;

    public JsonContext(int type, JsonContext parent, ParseContext context) {
        this.type = type;
        this.parent = parent;
        this.context = context;
        this.index = -1;
    }

    public static JsonContext createRoot(ParseContext ctxt) {
        return new JsonContext(0, null, ctxt);
    }

    @Override
    public final String getCurrentName() {
        return name;
    }

    @Override
    public void setCurrentValue(Object ob) {
        value = ob;
    }

    public final void checkDuplicateField(ParseContext path, String name) throws BaseException {
        if (path.isDuplicate(name)) {
            Object srcRef = path.getSource();
            // A location is attached only when the source is a ParseLocation; otherwise the
            // exception carries null.
            ParseLocation loc = srcRef instanceof ParseLocation ? (ParseLocation) srcRef : null;
            throw new DuplicateFieldException("Duplicate field '" + name + "'", loc);
        }
    }

    public void appendTo(StringBuilder sb) {
        if (type == 2) {
            sb.append('{');
            if (name != null) {
                sb.append('"');
                sb.append(name);
                sb.append('"');
            } else {
                sb.append('?');
            }
            sb.append('}');
        } else if (type == 1) {
            sb.append('[');
            sb.append(getCurrentIndex());
            sb.append(']');
        } else {
            sb.append("/");
        }
    }

    public JsonContext getParent() {
        return parent;
    }

    public JsonContext getOrCreateArray() {
        JsonContext ctxt = cachedChild;

        // The first request creates the child, with a child ParseContext when this level has one.
        // Later requests reuse the child through setType, which keeps its existing ParseContext
        // and resets it.
        if (ctxt == null) {
            return cachedChild = new JsonContext(1, this, context == null ? null : context.child());
        }
        ctxt.setType(1);
        return ctxt;
    }

    public JsonContext getOrCreateObject() {
        JsonContext ctxt = cachedChild;

        if (ctxt == null) {
            return cachedChild = new JsonContext(2, this, context == null ? null : context.child());
        }
        ctxt.setType(2);
        return ctxt;
    }

    public ParseContext getContext() {
        return context;
    }

    @Override
    public final JsonContext getParentNode() {
        return parent;
    }

    /**
     * Clearing the index, the name and the duplicate tracker lets a reused child start as a fresh
     * container.
     */
    public JsonContext setType(int type) {
        this.type = type;
        index = -1;
        name = null;
        nameSet = false;
        if (context != null) {
            context.reset();
        }
        return this;
    }

    public JsonContext setContext(ParseContext context) {
        this.context = context;
        return this;
    }

    /**
     * A second name without an advance in between returns 4 and keeps the first name. Otherwise
     * the result is 0 while index is still -1, as it is before the first member's advance, and 1
     * after that.
     */
    public int setFieldName(String str) throws BaseException {
        if (nameSet) {
            return 4;
        }
        nameSet = true;
        name = str;
        if (context != null) {
            checkDuplicateField(context, str);
        }
        return index < 0 ? 0 : 1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(64);
        appendTo(sb);
        return sb.toString();
    }

    public int advance() {
        // An object returns 5 unless setFieldName came first. An array starts at index -1, so its
        // first call returns 0 and sets index to 0, and the second returns 1. The root returns 0
        // for its first value and 3 for any later one.
        if (type == 2) {
            if (!nameSet) {
                return 5;
            }
            nameSet = false;
            index += 1;
            return 2;
        }
        if (type == 1) {
            int ix = index;
            index += 1;
            return ix < 0 ? 0 : 1;
        }
        index += 1;
        return index != 0 ? 3 : 0;
    }
}
