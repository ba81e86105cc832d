package unnamed;

import java.io.IOException;

@StandardImplementation
public class CapturedContentDeserializer extends TypedDeserializer<CapturedContent> {

    public CapturedContentDeserializer() {
        super(CapturedContent.class);
    }

    /**
     * Public and non-final, so a subclass can return its own CapturedContent while reusing
     * deserialize.
     */
    public CapturedContent createContent(TokenParser p) {
        return new CapturedContent(p);
    }

    @Override
    public CapturedContent deserialize(TokenParser p, ReadContext ctxt) throws IOException {
        CapturedContent content = createContent(p);
        content.readFrom(p, ctxt);
        return content;
    }
}
