/*
 * Lists seven XML resource ids of type byte 0x14 in name order, so file_paths precedes
 * file_paths_public, and m3_ names precede m3expressive ones since '_' is below 'e'.
 */
package com.syvonor.liveApp;

public final class R$xml {
    public static int file_paths                                = 0x7f140000;
    public static int file_paths_public                         = 0x7f140001;
    public static int m3_button_group_child_size_change         = 0x7f140002;
    public static int m3_split_button_inner_corner_size_state_list  = 0x7f140003;
    public static int m3expressive_button_shape_state_list      = 0x7f140004;
    public static int m3expressive_connected_buttons_inner_corner_size_state_list  = 0x7f140005;
    public static int network_security_config                   = 0x7f140006;

    private R$xml() {}
}
