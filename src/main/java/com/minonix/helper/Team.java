/*
 * Mutable holder of team fields with no behavior; unset numeric fields default to zero.
 */
package com.minonix.helper;

public class Team {
	public int star;
	public String name;
	public String nickname;
	public String code;
	public String slogan;
	public int flagId;
	public int jerseyId;
	public int teamColor;
}
