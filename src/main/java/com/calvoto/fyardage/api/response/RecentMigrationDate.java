package com.calvoto.fyardage.api.response;

/**
 * Date of the most recent migration.
 */
public class RecentMigrationDate {
    /**
     * Stored as a long, like the other dates in these responses.
     */
    public long recentMigrationDate;
}
