package com.calvoto.fyardage.model.club;

public class ClubGroup {
}
