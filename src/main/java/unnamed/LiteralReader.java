package unnamed;

import java.io.IOException;

/**
 * Builds literal tokens by copying or marking input segments. Subclasses supply the segment copy,
 * mark and quote search.
 */
public abstract class LiteralReader extends CharReader {
   
    public int errorOffset;


    public LiteralReader(int capacity ) {
        super( capacity );
    }


    @Override
    public void  readStringContent(boolean[] stop) throws IOException 
    {
        // Skip up to the next stop character and keep the skipped text
        int start = position;
        skipToStop( stop );
        copySegment( start, position );
    }


    /**
     * Reads a number starting at the current character. Text that is not a valid number
     * is returned as it is in lenient mode, otherwise a ReadException is thrown.
     *
     * @param stop lookup table of the characters that end a value (ASCII chars)
     */
    @Override
    public Object readNumber(boolean[] stop) throws ReadException, IOException 
    {
        int start = position;
        
        // The first character is taken without a check, so a leading sign and a leading digit are
        // handled the same way.
        next(); // consumes the sign or the first digit
        skipDigits();
        
        // Integer part only
        if( current != '.' && current != 'E' && current != 'e' ) {
            skipSpaces();
            if( current >= '\0' && current < '~' && !stop[current] && current != '\u001a' ) {
                skipToStop( stop );
                copySegment( start, position );
                if( !lenient ) {
                    throw new ReadException( position, 1, token );
                }
                return token;
            }
            copySegment( start, position );
            return parseInteger( token );
        }

        if( current == '.' ) {
            next();
            skipDigits();
        }

        // No exponent
        if( current != 'E' && current != 'e' ) {
            skipSpaces();
            if( current >= '\0' && current < '~' && !stop[current] && current != '\u001a' ) {
                skipToStop( stop );
                copySegment( start, position );
                if( !lenient ) {
                    throw new ReadException( position, 1, token );
                }
                return token;
            }
            copySegment( start, position );
            return parseDecimal();
        }

        // The buffer always receives 'E', whether the input used 'E' or 'e'.
        buffer.append( 'E' );
        next();
        // The exponent must start with a sign or a digit
        if( current != '+' && current != '-' && ( current < '0' || current > '9' ) ) {
            skipToStop( stop );
            copySegment( start, position );
            if( !lenient ) {
                throw new ReadException( position, 1, token );
            }
            // checkToken runs only on this lenient path for a malformed exponent, and only when
            // token checking is enabled.
            if( !tokenCheckDisabled ) {
                checkToken();
            }
            return token;
        }
        // A sign passes as the exponent start, so "1e+" with no digits still reaches parseDecimal.
        buffer.append( current );
        next();
        skipDigits();
        skipSpaces();
        
        if( current >= '\0' && current < '~' && !stop[current] && current != '\u001a' ) {
            skipToStop( stop );
            copySegment( start, position );
            if( !lenient ) {
                throw new ReadException( position, 1, token );
            }
            return token;
        }

        copySegment( start, position );
        return  parseDecimal();

    }


    public abstract void  copySegment(int start, int end);


    @Override
    public void readQuotedString() throws ReadException, IOException 
    {
        // A single quote opens a string only when acceptSingleQuotes is set. Any other current
        // character is used as the quote.
        if( acceptSingleQuotes || current != '\'' ) {
            // The closing quote is searched from just after the opening one. -1 means the string
            // is unterminated.
            int end = indexOfQuote(current, position + 1);
            if( end == -1 ) {
                throw new ReadException( errorOffset, 3, null );
            }
            markSegment(position + 1, end);

            // Text without backslashes is stored as it stands. Otherwise the buffer is cleared and
            // the escapes are decoded.
            if( token.indexOf('\\') == -1 ) {
                storeToken();
                // This moves to the closing quote, and next() then steps past it.
                position = end;
                next();
            } else {
                buffer.clear();
                readEscapedString();
            }
        } else 
        if( !lenient ) {
            throw new ReadException( position, 0, current );
        } else {
            readStringContent(CharReader.valueStops );
        }
    }


    public abstract int indexOfQuote(char quote, int from);


    public abstract void markSegment(int start, int end );
}
