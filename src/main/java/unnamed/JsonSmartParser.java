/*
 * Wraps a JsonParserCore that is built on the first parse with the flags given at construction.
 * That same parser is reused for every later call.
 */
package unnamed;

public class JsonSmartParser {
	
	public int parseFlags;
	public JsonParserCore parser;
	
	static
	{
		// The property is read but its value is not used
		System.getProperty("JSON_SMART_SIMPLE");
	}
	
	public JsonSmartParser(final int parseFlags) {
		this.parseFlags = parseFlags;
	}
	
	public final JsonParserCore getParser()
	{
		if(parser==null)
		{
			parser = new JsonParserCore(parseFlags);
		}
		return parser;
	}
	
	public Object parse(final String json) throws JsonSyntaxException {
		
		return getParser().parseValue(json);
		
	}

}
