package com.calvoto.fyardage.api.response;

import com.calvoto.fyardage.view.photoscore.object.Player;

import java.util.List;

/**
 * One page of Player search results with the total page count and a last-page flag.
 */
public class PlayerSearchResult {

    public int totalPages;
    public boolean last;
    public List <Player> content;
}
