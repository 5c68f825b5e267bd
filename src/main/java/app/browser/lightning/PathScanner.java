package app.browser.lightning;

import com.jayway.jsonpath.InvalidPathException;

/**
 * Cursor over a path. position is the read index and last the inclusive end index, so empty text
 * gives last = -1 and no index is in bounds.
 */
public class PathScanner
{
	public final CharSequence text;
	public int position;
	public int last;
	/**
	 * Skips leading spaces, then moves last back over trailing spaces without passing position.
	 * For "   a  " both end at 3.
	 */
	public PathScanner trimEnd()
	{
		skipWhitespace();

		while (hasNext() && position < last && isCurrent(' '))
		{
			last--;
		}

	return this;}
	/**
	 * Returns the index of the close that balances the open at i, or -1 if none does. Brackets
	 * inside quotes or regex bodies are not counted when those flags are set. For "[a[b]]" from 0
	 * this returns 5.
	 */
	public int findMatchingClose(int i, char open, char close, boolean includeStringsInCounting, boolean includeRegexInCounting)
	{
		if (charAt(i) != open)
		{
			throw new InvalidPathException("Expected " + open + " but found " + charAt(i));
		}

		int depth = 1;
		for (int idx = i + 1; inBounds(idx); idx++)
		{
			if (includeStringsInCounting)
			{
				char ch = charAt(idx);

				if (ch == '\'' || ch == '"')
				{
					// Moves to the matching unescaped quote; backslash-escaped quotes do not end
					// the string.
					idx = indexOfUnescaped(idx, ch);
					// skip string content
					if (idx == -1)
					{
						throw new InvalidPathException("Could not find matching close quote for " + ch + " when parsing : " + text);
					}
					// Steps past the closing quote; the next character is still checked for open
					// or close in this same pass.
					idx += 1;
				}
			}

			if (includeRegexInCounting && charAt(idx) == '/')
			{
				idx = indexOfUnescaped(idx, '/');
				// skip regex content
				if (idx == -1)
				{
					throw new InvalidPathException("Could not find matching close for / when parsing regex in : " + text);
				}
				idx += 1;
				// skip close
			}

			if (charAt(idx) == open)
			{
				depth++;
			}

			if (charAt(idx) == close)
			{
				depth--;
				if (depth == 0)
				{
					return idx;
				}
			}
		}

	return -1;}
	/**
	 * Returns the new position.
	 */
	public int advance(int amount)
	{
		return position += amount;
	}

	public PathScanner(CharSequence charSequence)
	{
		this.text = charSequence;
		this.position = 0;
		this.last = charSequence.length() - 1;
	}

	public CharSequence substring(int from, int to)
	{
		return text.subSequence(from, to);
	}

	/**
	 * Only the space character counts, and position stops at last, so an all-space tail leaves
	 * position on last.
	 */
	public PathScanner skipWhitespace()
	{
		while (hasNext() && position < last && current() == ' ')
		{
			advance(1);
		}

	return this;}

	public void expect(CharSequence str)
	{
		skipWhitespace();

		// Checks that the whole str fits before comparing, so a short tail reports end of string
		// instead of reading past the text.
		if (inBounds(position + str.length() - 1))
		{
			if (substring(position, position + str.length()).equals(str))
			{
				advance(str.length());
			} else
			{
				throw new InvalidPathException(String.format("Expected: %s", str));
			}
		} else
		{
			throw new InvalidPathException(String.format("End of string reached while expecting: %s", str));
		}
	}
	/**
	 * position must be within the text; current() reads it without a bounds check.
	 */
	public void expectChar(char c)
	{
		skipWhitespace();
		if (current() != c)
		{
			throw new InvalidPathException(String.format("Expected character: %c", c));
		}
		advance(1);
	}

	/**
	 * Spaces after i are skipped; false if the text ends first.
	 */
	public boolean nextIs(int i, char c)
	{
		int idx = i + 1;
		while (!isOutOfBounds(idx) && charAt(idx) == ' ')
		{
			idx++;
		}
		return !isOutOfBounds(idx) && charAt(idx) == c;
	}

	/**
	 * Returns ' ' when only spaces follow, so a space means nothing is left.
	 */
	public char nextNonSpace(int i)
	{
		int idx = i;
		do
		{
			idx += 1;
		}
		while (!isOutOfBounds(idx) && charAt(idx) == ' ');

		if (!isOutOfBounds(idx))
		{
			return charAt(idx);
		}

		return ' ';
	}

	/**
	 * Search starts after startAt. A backslash hides the next character. For 'a\'b' from 0 this
	 * returns 5.
	 */
	public int indexOfUnescaped(int startAt, char c)
	{
		int idx = startAt + 1;
		boolean escaped = false;
		while (!isOutOfBounds(idx))
		{
			if (escaped)
			{
				// the escaped char is not checked
				escaped = false;
			} else if ('\\' == charAt(idx))
			{
				// escaped = true, if it is not already escaped...
				escaped = true;
			} else if (c == charAt(idx) && !escaped)
			{
				// is c, and is not already escaped, so return it
				return idx;
			}
			idx = idx + 1;
		}
		return -1;
	}

	/**
	 * Unlike indexOfUnescaped, startAt itself is checked and escapes are ignored.
	 */
	public int indexOf(int startAt, char c)
	{
		int idx = startAt;
		while (!isOutOfBounds(idx))
		{
			if (charAt(idx) == c)
			{
				return idx;
			}
			idx += 1;
		}
		return -1;
	}

	/**
	 * Tests the character at last, not at position; trimEnd depends on this.
	 */
	public boolean isCurrent(char c)
	{
		return this.text.charAt(this.last) == c;
	}

	public boolean isOutOfBounds(int i)
	{
		return !inBounds(i);
	}

	public int previousNonSpace(int i)
	{
		int idx = i - 1;
		while (!isOutOfBounds(idx) && charAt(idx) == ' ')
		{
			idx--;
		}
		if (!isOutOfBounds(idx))
		{
			return idx;
		}
		return -1;
	}

	/**
	 * Compares only the first non-space character after i; anything else gives -1.
	 */
	public int nextIndexOf(int i, char c)
	{
		int idx = i;
		do
		{
			idx += 1;
		}
		while (!isOutOfBounds(idx) && charAt(idx) == ' ');

		if (charAt(idx) == c)
		{
			return idx;
		}
		return -1;
	}

	public int indexOfFromHere(char c)
	{
		return nextIndexOf(position, c);
	}

	public boolean inBounds(int i)
	{
		// last bounds the range, so characters cut off by trimEnd count as out of bounds.
		return i >= 0 && i <= last;
	}

	public boolean hasNext()
	{
		return inBounds(position);
	}

	public boolean isAtEnd()
	{
		// Already true on the last character, not only past it.
		return position>=last;
	}

	public boolean matchesCurrent(char c)
	{
		return this.text.charAt(this.position) == c;
	}

	public char current()
	{
		return this.text.charAt(this.position);
	}

	public char charAt(int i)
	{
		return this.text.charAt(i);
	}

	@Override
	public String toString()
	{
		return this.text.toString();
	}
}
