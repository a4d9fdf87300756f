package android.support.transition;

public final class R {
    public final static class id {
        public static final int action_container = 0x7f09002b;
        public static final int action_divider = 0x7f09002e;
        public static final int action_image = 0x7f090030;
        public static final int action_text = 0x7f09003c;
        public static final int actions = 0x7f09003e;
        public static final int async = 0x7f0900d7;
        public static final int blocking = 0x7f090127;
        public static final int chronometer = 0x7f090225;
        public static final int forever = 0x7f0903d8;
        public static final int ghost_view = 0x7f09043e;
        public static final int icon = 0x7f0904b7;
        public static final int icon_group = 0x7f0904b8;
        public static final int info = 0x7f0904d8;
        public static final int italic = 0x7f0904e1;
        public static final int line1 = 0x7f090534;
        public static final int line3 = 0x7f090535;
        public static final int normal = 0x7f090631;
        public static final int notification_background = 0x7f090639;
        public static final int notification_main_column = 0x7f09063b;
        public static final int notification_main_column_container = 0x7f09063c;
        public static final int parent_matrix = 0x7f090696;
        public static final int right_icon = 0x7f090762;
        public static final int right_side = 0x7f090763;
        public static final int save_image_matrix = 0x7f09077e;
        public static final int save_non_transition_alpha = 0x7f09077f;
        public static final int save_scale_type = 0x7f090780;
        public static final int tag_transition_group = 0x7f090897;
        public static final int text = 0x7f0908a7;
        public static final int text2 = 0x7f0908a8;
        public static final int time = 0x7f0908c9;
        public static final int title = 0x7f0908d8;
        public static final int transition_current_scene = 0x7f0908f7;
        public static final int transition_layout_save = 0x7f0908f8;
        public static final int transition_position = 0x7f0908f9;
        public static final int transition_scene_layoutid_cache = 0x7f0908fa;
        public static final int transition_transform = 0x7f0908fb;
    }
}
