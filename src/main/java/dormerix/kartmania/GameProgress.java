/*
 * Keeps the campaign state in static fields: a score that doubles as currency, a lap count, an
 * index into a fixed stage order, four unlock flags, and four Stage records, each holding three
 * factors and four progress counters. initTracks builds one TileGrid of upgrade steps per track.
 * advance spends score to move a stage's counter one step along a grid row and adds that step's
 * values to the stage's factors; getFactorX and getFactorY turn stage 0's factors into
 * multipliers. save and load stream the score, lap and stage fields plus every Stage in a fixed
 * order, and the unlock flags are stored separately. initTracks and initStages (through reset or
 * resetAll) must run before advance, the chunk getters, save or load, because those dereference
 * tracks and stages.
 */
package dormerix.kartmania;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class GameProgress
{

    /**
     * Null until initTracks fills all four. getNextChunk, getNextChunkValue and advance index
     * these with the same trackId they use for stages.
     */
    private static TileGrid tracks[] =
    {
        null, null, null, null
    };
    /**
     * Points added per item id in collectItem. There are 60 entries, so ids run from 0 to 59; for
     * example, id 0 adds 170 and id 30 adds 5.
     */
    private static int thresholds[] =
    {
        170, 150, 130, 110, 100, 90, 80, 70, 60, 50, 45,
        40, 35, 30, 25, 20, 18, 16, 14,
        12, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1,
        5, 0, 0, 0,
        0, 0, 0, 0, 0, 0,
        5, 0, 0, 0,
        0, 0, 0, 0, 0, 0,
        5, 0, 0, 0, 0, 0, 0, 0, 0, 0,
    };
    private static final float blockCosts[][] =
    {
        {
            0.2f, 0.18f, 0.15f, 0.12f
        },
        {
            0.28f, 0.24f, 0.22f, 0.20f
        },
        {
            0.28f, 0.24f, 0.22f, 0.17f
        },
        {
            0.34f, 0.30f, 0.27f, 0.23f
        },
        {
            0.37f, 0.35f, 0.30f, 0.29f
        },
        {
            0.40f, 0.35f, 0.30f, 0.25f
        },
        {
            0.5f, 0.45f, 0.40f, 0.35f
        },
        {
            0.5f, 0.45f, 0.40f, 0.35f
        },
        {
            0.6f, 0.55f, 0.50f, 0.45f
        },
        {
            0.6f, 0.55f, 0.50f, 0.45f
        },
        {
            0.65f, 0.6f, 0.55f, 0.50f
        },
        {
            0.8f, 0.75f, 0.7f, 0.65f
        },
        {
            0.85f, 0.8f, 0.70f, 0.65f
        },
        {
            0.85f, 0.8f, 0.70f, 0.65f
        },
        {
            0.9f, 0.85f, 0.8f, 0.75f
        },
        {
            0.9f, 0.85f, 0.8f, 0.75f
        },
        {
            1.00f, 0.95f, 0.9f, 0.85f
        },
        {
            1.00f, 0.95f, 0.9f, 0.85f
        },
    };
    /**
     * Stage i holds the factors and progress counters for track i. Entries are null until
     * initStages runs.
     */
    private static Stage stages[] = new Stage[4];
    /**
     * Only index 0 starts unlocked, and resetAll restores that same pattern.
     */
    private static boolean unlocked[] =
    {
        true, false, false, false
    };
    /**
     * Nineteen entries, read through stageIndex. isComplete treats stageIndex 19, one past the
     * end, as finished.
     */
    private static int order[] =
    {
        0, 1, 2, 3,
        4, 5, 6, 7,
        8, 9, 10,
        11, 12, 13, 14,
        15, 16,
        17, 18,
    };
    /**
     * advance deducts step costs from this value, and collectItem adds to it.
     */
    public static int score = 0;
    public static int lapCount = 0;
    public static int stageIndex = 0;

    public static boolean isUnlocked(final int id_)
    {
        return unlocked[id_];
    }
    public static void unlock(final int id_)
    {
        unlocked[id_] = true;
    }
    public static void loadUnlocks(final DataInputStream dis) throws IOException
    {
        // Reads exactly unlocked.length booleans, in the order saveUnlocks writes them. If the
        // stream ends early, the EOFException leaves the entries read so far already overwritten.
        for (int i = 0; i < unlocked.length; i++)
        {
            unlocked[i] = dis.readBoolean();
        }
    }
    public static void saveUnlocks(final DataOutputStream dos) throws IOException
    {
        for (int i = 0; i < unlocked.length; i++)
        {
            dos.writeBoolean(unlocked[i]);
        }
    }
    public static void reset()
    {
        // Keeps the unlock flags but replaces all four Stage objects, discarding their factors and
        // progress. Stage references obtained earlier from getStage no longer point at the live
        // stages.
        stageIndex = 0;
        score = 0;
        lapCount = 0;
        initStages();
    }
    public static void resetAll()
    {
        stageIndex = 0;
        score = 0;
        lapCount = 0;

        for (int i = 0; i < unlocked.length; i++)
        {
            // (i <= 0) is true only for index 0, so every other track is locked again.
            unlocked[i] = (i <= 0);
        }
        initStages();

    }
    public static boolean isComplete()
    {
        // The test is equality only, so a stageIndex beyond 19 does not count as complete.
        if (stageIndex == order.length)
        {
            return true;
        }
        return false;
    }
    public static void save(final DataOutputStream dos) throws IOException
    {
        // Layout: three ints, then for each of the four stages three floats and four ints, 124
        // bytes in all. load must read the same fields in the same order.
        dos.writeInt(score);
        dos.writeInt(lapCount);
        dos.writeInt(stageIndex);
        for (Stage stage : stages)
        {
            dos.writeFloat(stage.factorX);
            dos.writeFloat(stage.factorY);
            dos.writeFloat(stage.factorZ);
            for (int i = 0; i < 4; i++)
            {
                dos.writeInt(stage.progress[i]);
            }
        }
    }
    public static void load(final DataInputStream dis) throws IOException
    {
        score = dis.readInt();
        lapCount = dis.readInt();
        stageIndex = dis.readInt();
        // Fills the existing Stage objects instead of creating new ones, so initStages must have
        // run first.
        for (final Stage stage : stages)
        {
            stage.factorX = dis.readFloat();
            stage.factorY = dis.readFloat();
            stage.factorZ = dis.readFloat();
            for (int i = 0; i < 4; i++)
            {
                stage.progress[i] = dis.readInt();
            }
        }
    }
    public static Stage getStage(final int id_)
    {
        // Returns the live object, so changes made through it show up in advance, save and the
        // factor getters.
        return stages[id_];
    }
    public static void setBonusTime(final int seconds_)
    {
        // Replaces the current score with a fixed 5000 instead of adding to it.
        score = 5000;
    }
    public static int getOrderValue()
    {
        // Once isComplete is true, stageIndex is 19 and this access throws
        // ArrayIndexOutOfBoundsException.
        return order[stageIndex];
    }
    public static void collectItem(final int stageId_, final int itemId_)
    {
        // The record is incremented before the score lookup, so an itemId outside 0 to 59 still
        // reaches incrementRecord before the array access throws.
        AchievementsScreen.incrementRecord(stageId_, itemId_);
        score += thresholds[itemId_];
    }
    public static AnimFrame getNextChunk(final int trackId_, final int statId_)
    {
        AnimFrame chunks[] = tracks[trackId_].cells[statId_];
        final Stage stage = stages[trackId_];
        // progress holds the index of the last step bought in the row, so the next step sits one
        // further along. With four steps per row, progress 3 gives ai 4 and null is returned.
        int ai = stage.progress[statId_] + 1;
        if (ai < chunks.length)
        {
            return chunks[ai];
        }
        return null;
    }
    public static int getStageProgress(final int trackId_, final int statId_)
    {
        return stages[trackId_].progress[statId_];
    }
    /**
     * Obtiene el valor del próximo chunk, sino hay próximo chunk, devuelve -1
     */
    public static int getNextChunkValue(final int trackId_, final int statId_)
    {
        int ai = stages[trackId_].progress[statId_];
        AnimFrame chunks[] = tracks[trackId_].cells[statId_];
        // Every step built in initTracks has a positive cost, so the -1 result cannot be confused
        // with a real cost.
        if (ai + 1 < chunks.length)
        {
            AnimFrame chunk = chunks[ai + 1];
            // The same cost that advance() checks.
            return chunk.cost;
        }
        return -1;

    }
    public static int advance(final int trackId_, final int statId_, final boolean select_)
    {
        // Returns the new progress index after a purchase, -2 when score is below the next step's
        // cost (nothing changes), or -1 when the row is already finished.
        int ai = stages[trackId_].progress[statId_];
        AnimFrame chunks[] = tracks[trackId_].cells[statId_];
        ai++;
        if (ai < chunks.length)
        {
            AnimFrame chunk = chunks[ai];
            // Example: with score 320 and a next step costing 300, score drops to 20, progress
            // rises by one, each factor grows by the matching entry of values, and the new index
            // is returned.
            if (chunk.cost <= score)
            {
                score -= chunk.cost;
                stages[trackId_].progress[statId_]++;
                Stage stage = stages[trackId_];
                // Slots 0, 1 and 2 of values feed factorX, factorY and factorZ, so a row whose
                // arrays are non-zero in only one slot raises only that factor.
                stage.factorX += chunk.values[0];
                stage.factorY += chunk.values[1];
                stage.factorZ += chunk.values[2];
                return ai;
            }
            else
            {
                return -2;
            }

        }
        else
        {
            return -1;
        }
    }
    public static void initTracks()
    {
        // Four rows indexed by statId, with four steps each, and the first argument rises along
        // every row. Rows 0 and 2 carry their increment in array slot 1, row 1 in slot 0, and row
        // 3 in slot 2. The third argument follows 1, 2, 3, 0 by row, and the fourth is the step's
        // position in the row.
        final AnimFrame aFrames[][] =
        {
            {
                new AnimFrame(100, new float[]
                        {
                            0.00f, 0.1f, 0.00f
                        }, 1, 0),
                new AnimFrame(100, new float[]
                        {
                            0.00f, 0.1f, 0.00f
                        }, 1, 1),
                new AnimFrame(130, new float[]
                        {
                            0.00f, 0.1f, 0.00f
                        }, 1, 2),
                new AnimFrame(150, new float[]
                        {
                            0.00f, 0.1f, 0.00f
                        }, 1, 3),
            },
            {
                new AnimFrame(200, new float[]
                        {
                            0.15f, 0.00f, 0.00f
                        }, 2, 0),
                new AnimFrame(300, new float[]
                        {
                            0.20f, 0.00f, 0.00f
                        }, 2, 1),
                new AnimFrame(350, new float[]
                        {
                            0.20f, 0.00f, 0.00f
                        }, 2, 2),
                new AnimFrame(400, new float[]
                        {
                            0.20f, 0.00f, 0.00f
                        }, 2, 3),
            },
            {
                new AnimFrame(100, new float[]
                        {
                            0.00f, 0.15f, 0.00f
                        }, 3, 0),
                new AnimFrame(120, new float[]
                        {
                            0.00f, 0.15f, 0.00f
                        }, 3, 1),
                new AnimFrame(140, new float[]
                        {
                            0.00f, 0.15f, 0.00f
                        }, 3, 2),
                new AnimFrame(180, new float[]
                        {
                            0.00f, 0.15f, 0.00f
                        }, 3, 3),

            },
            {
                new AnimFrame(200, new float[]
                        {
                            0.00f, 0.00f, 0.15f
                        }, 0, 0),
                new AnimFrame(250, new float[]
                        {
                            0.00f, 0.00f, 0.25f
                        }, 0, 1),
                new AnimFrame(300, new float[]
                        {
                            0.00f, 0.00f, 0.25f
                        }, 0, 2),
                new AnimFrame(350, new float[]
                        {
                            0.00f, 0.00f, 0.25f
                        }, 0, 3),
            }
        };
        // Each call builds new grids and replaces any built before.
        tracks[0] = new TileGrid(aFrames);

        // Tracks 1, 2 and 3 use identical tables, with increments of 0.02 or 0.05 instead of 0.1
        // to 0.25, and lower first arguments in rows 0 and 3.
        final AnimFrame aFrames1[][] =
        {
            {
                new AnimFrame(50, new float[]
                        {
                            0.00f, 0.02f, 0.00f
                        }, 1, 0),
                new AnimFrame(100, new float[]
                        {
                            0.00f, 0.02f, 0.00f
                        }, 1, 1),
                new AnimFrame(130, new float[]
                        {
                            0.00f, 0.02f, 0.00f
                        }, 1, 2),
                new AnimFrame(150, new float[]
                        {
                            0.00f, 0.02f, 0.00f
                        }, 1, 3),
            },
            {
                new AnimFrame(200, new float[]
                        {
                            0.05f, 0.00f, 0.00f
                        }, 2, 0),
                new AnimFrame(300, new float[]
                        {
                            0.05f, 0.00f, 0.00f
                        }, 2, 1),
                new AnimFrame(350, new float[]
                        {
                            0.05f, 0.00f, 0.00f
                        }, 2, 2),
                new AnimFrame(400, new float[]
                        {
                            0.05f, 0.00f, 0.00f
                        }, 2, 3),
            },
            {
                new AnimFrame(100, new float[]
                        {
                            0.00f, 0.05f, 0.00f
                        }, 3, 0),
                new AnimFrame(120, new float[]
                        {
                            0.00f, 0.05f, 0.00f
                        }, 3, 1),
                new AnimFrame(140, new float[]
                        {
                            0.00f, 0.05f, 0.00f
                        }, 3, 2),
                new AnimFrame(180, new float[]
                        {
                            0.00f, 0.05f, 0.00f
                        }, 3, 3),

            },
            {
                new AnimFrame(100, new float[]
                        {
                            0.00f, 0.00f, 0.05f
                        }, 0, 0),
                new AnimFrame(150, new float[]
                        {
                            0.00f, 0.00f, 0.05f
                        }, 0, 1),
                new AnimFrame(200, new float[]
                        {
                            0.00f, 0.00f, 0.05f
                        }, 0, 2),
                new AnimFrame(250, new float[]
                        {
                            0.00f, 0.00f, 0.05f
                        }, 0, 3),
            }
        };
        tracks[1] = new TileGrid(aFrames1);

        final AnimFrame aFrames2[][] =
        {
            {
                new AnimFrame(50, new float[]
                        {
                            0.00f, 0.02f, 0.00f
                        }, 1, 0),
                new AnimFrame(100, new float[]
                        {
                            0.00f, 0.02f, 0.00f
                        }, 1, 1),
                new AnimFrame(130, new float[]
                        {
                            0.00f, 0.02f, 0.00f
                        }, 1, 2),
                new AnimFrame(150, new float[]
                        {
                            0.00f, 0.02f, 0.00f
                        }, 1, 3),
            },
            {
                new AnimFrame(200, new float[]
                        {
                            0.05f, 0.00f, 0.00f
                        }, 2, 0),
                new AnimFrame(300, new float[]
                        {
                            0.05f, 0.00f, 0.00f
                        }, 2, 1),
                new AnimFrame(350, new float[]
                        {
                            0.05f, 0.00f, 0.00f
                        }, 2, 2),
                new AnimFrame(400, new float[]
                        {
                            0.05f, 0.00f, 0.00f
                        }, 2, 3),
            },
            {
                new AnimFrame(100, new float[]
                        {
                            0.00f, 0.05f, 0.00f
                        }, 3, 0),
                new AnimFrame(120, new float[]
                        {
                            0.00f, 0.05f, 0.00f
                        }, 3, 1),
                new AnimFrame(140, new float[]
                        {
                            0.00f, 0.05f, 0.00f
                        }, 3, 2),
                new AnimFrame(180, new float[]
                        {
                            0.00f, 0.05f, 0.00f
                        }, 3, 3),

            },
            {
                new AnimFrame(100, new float[]
                        {
                            0.00f, 0.00f, 0.05f
                        }, 0, 0),
                new AnimFrame(150, new float[]
                        {
                            0.00f, 0.00f, 0.05f
                        }, 0, 1),
                new AnimFrame(200, new float[]
                        {
                            0.00f, 0.00f, 0.05f
                        }, 0, 2),
                new AnimFrame(250, new float[]
                        {
                            0.00f, 0.00f, 0.05f
                        }, 0, 3),
            }
        };
        tracks[2] = new TileGrid(aFrames2);

        final AnimFrame aFrames3[][] =
        {
            {
                new AnimFrame(50, new float[]
                        {
                            0.00f, 0.02f, 0.00f
                        }, 1, 0),
                new AnimFrame(100, new float[]
                        {
                            0.00f, 0.02f, 0.00f
                        }, 1, 1),
                new AnimFrame(130, new float[]
                        {
                            0.00f, 0.02f, 0.00f
                        }, 1, 2),
                new AnimFrame(150, new float[]
                        {
                            0.00f, 0.02f, 0.00f
                        }, 1, 3),
            },
            {
                new AnimFrame(200, new float[]
                        {
                            0.05f, 0.00f, 0.00f
                        }, 2, 0),
                new AnimFrame(300, new float[]
                        {
                            0.05f, 0.00f, 0.00f
                        }, 2, 1),
                new AnimFrame(350, new float[]
                        {
                            0.05f, 0.00f, 0.00f
                        }, 2, 2),
                new AnimFrame(400, new float[]
                        {
                            0.05f, 0.00f, 0.00f
                        }, 2, 3),
            },
            {
                new AnimFrame(100, new float[]
                        {
                            0.00f, 0.05f, 0.00f
                        }, 3, 0),
                new AnimFrame(120, new float[]
                        {
                            0.00f, 0.05f, 0.00f
                        }, 3, 1),
                new AnimFrame(140, new float[]
                        {
                            0.00f, 0.05f, 0.00f
                        }, 3, 2),
                new AnimFrame(180, new float[]
                        {
                            0.00f, 0.05f, 0.00f
                        }, 3, 3),

            },
            {
                new AnimFrame(100, new float[]
                        {
                            0.00f, 0.00f, 0.05f
                        }, 0, 0),
                new AnimFrame(150, new float[]
                        {
                            0.00f, 0.00f, 0.05f
                        }, 0, 1),
                new AnimFrame(200, new float[]
                        {
                            0.00f, 0.00f, 0.05f
                        }, 0, 2),
                new AnimFrame(250, new float[]
                        {
                            0.00f, 0.00f, 0.05f
                        }, 0, 3),
            }
        };
        tracks[3] = new TileGrid(aFrames3);
    }
    public static void initStages()
    {
        // Later stages start with higher factors. These starting values come back on every reset
        // or resetAll.
        stages[0] = new Stage(0.2f, 0.1f, 0.1f);
        stages[1] = new Stage(0.4f, 0.3f, 0.3f);
        stages[2] = new Stage(0.6f, 0.5f, 0.6f);
        stages[3] = new Stage(0.8f, 0.7f, 0.8f);
    }
    public static float getFactorX(final int weight_)
    {
        // Only game type 3 uses the upgraded value; every other type gets a neutral 1.0.
        if (ChampionshipMenu.gameType == 3)
        {
            final float weight = stages[0].factorX;

            // Blends linearly from offsetHigh at weight 0 to scaleHigh at weight 1, taking the
            // weight from stages[0].factorX. The starting value 0.2 gives 0.2 * 1.2 + 0.8 * 1.0 =
            // 1.04.
            float factor = weight * scaleHigh + (1.0f - weight) * offsetHigh;
            return factor;
        }
        else
        {
            return 1.0f;
        }
    }
    public static float getFactorY(final int artifact_)
    {
        if (ChampionshipMenu.gameType == 3)
        {
            final float artifact = stages[0].factorY;

            // This blend runs the other way, from offsetLow 1.2 at weight 0 to scaleLow 1.0 at
            // weight 1, so raising factorY lowers the result. The starting value 0.1 gives 0.1 *
            // 1.0 + 0.9 * 1.2 = 1.18, while a weight of 1.1 extrapolates to 1.1 - 0.12 = 0.98,
            // below scaleLow.
            final float factor = artifact * scaleLow + (1.0f - artifact) * offsetLow;
            return factor;
        }
        else
        {
            return 1.0f;
        }
    }
    /**
     * The blend endpoints for the two getters. Weights outside 0 to 1 extrapolate past them, since
     * nothing in the getters clamps the weight.
     */
    private static float scaleHigh = 1.2f;
    private static float scaleLow = 1.0f;
    private static float offsetHigh = 1.0f, offsetLow = 1.2f;
    private static final long orderTimes[][] =
    {
        {
            27000, 51000, 75000, 100000, 150000
        },
        {
            29000, 58000, 87000, 112000, 150000
        },
        {
            33000, 61000, 91000, 121000, 150000
        },
        {
            33000, 62000, 90000, 115000, 150000
        },
        {
            26000, 49000, 70000, 91500, 150000
        },
        {
            29000, 55000, 81000, 109000, 150000
        },
        {
            28000, 56000, 82000, 110000, 150000
        },
        {
            33000, 65000, 98000, 134000, 150000
        },
        {
            26000, 49000, 71000, 90000, 150000
        },
        {
            29000, 58000, 84000, 110000, 150000
        },
        {
            27000, 57000, 84000, 113000, 150000
        },
        {
            31000, 62000, 92000, 124000, 150000
        },
        {
            30000, 60000, 80000, 120000, 160000
        },
    };
    private static final long orderLimits[][] =
    {
        {
            94000, 100000
        },
        {
            107000, 114000
        },
        {
            113000, 121000
        },
        {
            113000, 115000
        },
        {
            85000, 100000
        },
        {
            104000, 109000
        },
        {
            105000, 113000
        },
        {
            122000, 134000
        },
        {
            86000, 90000
        },
        {
            106000, 110000
        },
        {
            106000, 113000
        },
        {
            114000, 124000
        },
        {
            999999, 999999
        },
    };
    private static final long orderCheckpoints[][] =
    {
        {
            30000, 60000, 90000, 120000, 150000
        },
        {
            30000, 60000, 90000, 120000, 150000
        },
        {
            34000, 66000, 98000, 130000, 150000
        },
        {
            34000, 67000, 100000, 133000, 150000
        },
        {
            27000, 53500, 79000, 104500, 150000
        },
        {
            30000, 60000, 90000, 120000, 150000
        },
        {
            34000, 66000, 98000, 130000, 150000
        },
        {
            35000, 71000, 107000, 145000, 150000
        },
        {
            28000, 53000, 78000, 103000, 150000
        },
        {
            30000, 60000, 90000, 120000, 150000
        },
        {
            31000, 63000, 93000, 125000, 150000
        },
        {
            34000, 68000, 101000, 136000, 150000
        },
        {
            30000, 60000, 80000, 120000, 160000
        },
    };
    private static final long orderBonus[][] =
    {
        {
            96000, 110000
        },
        {
            110000, 120000
        },
        {
            120000, 130000
        },
        {
            120000, 130000
        },
        {
            92000, 102000
        },
        {
            110000, 120000
        },
        {
            115000, 130000
        },
        {
            155000, 170000
        },
        {
            92000, 102000
        },
        {
            113000, 120000
        },
        {
            115000, 130000
        },
        {
            120000, 170000
        },
        {
            999999, 999999
        },
    };
}
