/*
 * Zero-argument callback for choosing a character. It stores the chosen profile's character key in
 * characterName, then passes the profile itself to onSelect, and returns Unit.
 */
package app.weltevel;

import app.stella.model.StellaGameProfileInfoName;

import w0.s0_2;

public final class CharacterSelectAction implements kotlin.jvm.functions.Function0 {
    public final StellaGameProfileInfoName character;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final s0_2 characterName;

    public CharacterSelectAction(StellaGameProfileInfoName character, kotlin.jvm.functions.Function1 onSelect, s0_2 characterName) {
        this.character = character;
        this.onSelect = onSelect;
        this.characterName = characterName;
    }

    @Override
    public final Object invoke() {
        StellaGameProfileInfoName stellaGameProfileInfoName = this.character;
        String characterKey = stellaGameProfileInfoName.stellaGameProfile.getCharacterKey();
        // Written before onSelect is called, so the stored key is updated even if onSelect throws.
        this.characterName.setValue(characterKey);
        this.onSelect.invoke(stellaGameProfileInfoName);
        return kotlin.Unit.INSTANCE;
    }
}
