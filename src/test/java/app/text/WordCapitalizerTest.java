/*
 * Tests WordCapitalizer: every word of a sentence gets a capital first letter and the rest in
 * lower case, with the separators left as they are; only the given delimiters split words; null
 * and empty input pass through unchanged; and a digraph takes its title-case form.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class WordCapitalizerTest {

    @Test
    public void capitalizesEveryWordOfASentence() {
        // The double space and the tab are kept, and the rest of each word is put in lower case
        // ("bROWN" becomes "Brown").
        assertEquals("The Quick  Brown\tFox", WordCapitalizer.capitalizeAllWords("tHE quick  bROWN\tfox"));
    }

    @Test
    public void givenDelimitersAloneSeparateWords() {
        // With only '-' as a delimiter, the space does not split words, so "blue" stays lower case
        // while "green" after the hyphen is capitalized.
        assertEquals("Red-Green blue", WordCapitalizer.capitalize("red-green blue", '-'));
        // An empty delimiter array leaves no word starts, so even the first letter stays
        // unchanged.
        assertEquals("red-green", WordCapitalizer.capitalize("red-green", new char[0]));
    }

    @Test
    public void emptyTextAndDigraphs() {
        assertNull(WordCapitalizer.capitalizeAllWords(null));
        assertEquals("", WordCapitalizer.capitalizeAllWords(""));
        // U+01C6 (dz with caron) becomes its title form U+01C5, not the upper case U+01C4.
        assertEquals("\u01C5em", WordCapitalizer.capitalizeAllWords("\u01C6em"));
    }
}
