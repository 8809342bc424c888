/*
 * Maps each preview theme to the renderer transitions it may use. ImageCreatorService calls
 * nextTransition once for each pair of consecutive photos, so a theme with several transitions can
 * change from gap to gap. A theme with a single transition repeats it for every gap. The group
 * themes hold several directions of one effect, and the variants after them keep one direction or
 * a subset.
 */
package com;

import com.TransitionRenderer.TransitionType;

import java.util.Random;

/**
 * The preview themes (the first ten are the theme list's groups, the rest their variants). Each
 * theme names the renderer transitions it is drawn with; one of them is picked for every photo gap.
 */
public enum ThemeType {
    /**
     * Takes every TransitionType, so any renderer transition can come up, in the order values()
     * lists them.
     */
    Shine3(TransitionType.values()),
    fade(TransitionType.Fade_TB, TransitionType.Fade_RL, TransitionType.Fade_BT, TransitionType.Fade_LR),
    Ciecle(TransitionType.Circle_in, TransitionType.Circle_shape, TransitionType.Circle_in_BT, TransitionType.Circle_shape_BT),
    Cross_Slice(TransitionType.Cross_Slice_BT, TransitionType.CrossOpenSlice_BT, TransitionType.Cross_Slice_LR, TransitionType.CrossOpenSlice_LR),
    Whole3D_BT(TransitionType.Whole3D_TB, TransitionType.Whole3D_BT, TransitionType.Whole3D_LR, TransitionType.Whole3D_RL),
    Jalousie_BT(TransitionType.Jalousie_TB, TransitionType.Jalousie_BT, TransitionType.Jalousie_LR, TransitionType.Jalousie_RL),
    Roll2D_BT(TransitionType.Roll2D_TB, TransitionType.Roll2D_BT, TransitionType.Roll2D_LR, TransitionType.Roll2D_RL),
    /**
     * Eight transitions, two families in four directions each, so each family is picked half the
     * time on average.
     */
    Fly_Effect(TransitionType.SepartConbine_TB, TransitionType.SepartConbine_BT, TransitionType.SepartConbine_LR, TransitionType.SepartConbine_RL,
            TransitionType.RollInTurn_TB, TransitionType.RollInTurn_BT, TransitionType.RollInTurn_LR, TransitionType.RollInTurn_RL),
    Filter_Effect(TransitionType.filter_color),
    Heart_Effect(TransitionType.D_HEART_ZOOM_IN, TransitionType.D_HEART_ZOOM_OUT, TransitionType.D_BUTTERFLY),
    Drawer_1(TransitionType.Slice_BT),
    Drawer_2(TransitionType.Slice_Open_BT),
    Drawer_3(TransitionType.Slice_LR),
    Drawer_4(TransitionType.Slice_Open_LR),
    Fence_T(TransitionType.Jalousie_TB),
    Fence_B(TransitionType.Jalousie_BT),
    Fence_L(TransitionType.Jalousie_LR),
    Fence_R(TransitionType.Jalousie_RL),
    Push_T(TransitionType.Whole3D_TB),
    Push_B(TransitionType.Whole3D_BT),
    Push_L(TransitionType.Whole3D_LR),
    Push_R(TransitionType.Whole3D_RL),
    Slide_Bottom(TransitionType.Roll2D_BT),
    Slide_Top(TransitionType.Roll2D_TB),
    Slide_Left(TransitionType.Roll2D_LR),
    Slide_Right(TransitionType.Roll2D_RL),
    Ciecle_In(TransitionType.Circle_in, TransitionType.Circle_in_BT),
    Ciecle_Out(TransitionType.Circle_shape, TransitionType.Circle_shape_BT),
    Heart_IN(TransitionType.D_HEART_ZOOM_IN),
    Heart_OUT(TransitionType.D_HEART_ZOOM_OUT);

    /**
     * One generator is shared by every constant and has no seed, so the sequence of picks differs
     * between runs.
     */
    private static final Random random = new Random();

    public final TransitionType[] transitions;

    ThemeType(TransitionType... transitions) {
        this.transitions = transitions;
    }

    /** The transition for the next photo gap: one of this theme's, picked at random. */
    public TransitionType nextTransition() {
        // nextInt(n) returns 0 to n-1, so the index is always in range. For Heart_Effect, n is 3
        // and each transition comes up a third of the time.
        return transitions[random.nextInt(transitions.length)];
    }
}
