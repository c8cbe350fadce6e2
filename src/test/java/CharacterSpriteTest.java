import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Test;

public class CharacterSpriteTest {

	@Test
	void aNewActionStartsAtItsFirstFrame() throws Exception {
		CharacterSprite sprite = new CharacterSprite("Char");
		sprite.setPaused(true);
		Thread.sleep(100);
		sprite.setAction(1);
		for (int n = 0; n < 6; n++) sprite.update();
		// Action 0 has one frame, so phase 6 of action 1 must not carry over into it.
		sprite.setAction(0);
		assertDoesNotThrow(sprite::update);
	}
}
