/*
 * Holds one static score, shared program-wide and starting at zero.
 */
package MelleVan;

public class GameState {
	static int score = 0;
}
