package com.torvirel.meconnect.cockpit.model.expyeardatabarchart;

/**
 * The "__metadata" object of a row; nothing reads its members.
 */
public class Metadata {
}
