/*
 * Turns Flash-exported keyframe motions into AndEngine entity modifiers for unit body parts,
 * grouped by camp (0 to 2), race and part. init must run first: it stores the asset manager, fills
 * FlashMotionCache either from a serialized bundle or by parsing each part's XML, then reads
 * reference positions out of that cache. getMotionInfo and initCampMotionInfo apply the same
 * special cases to parts 14 to 21, so the names loaded match the names looked up.
 * initCampModifiersWithSpeed walks one part's keyframes, splits them into phases by frame index
 * and builds a normal and a horizontally mirrored modifier for each step.
 */
package com.melvotec.fortconquere.units;

import android.content.Context;
import android.content.res.AssetManager;

import com.melvotec.fortconquere.GameActivity;
import com.melverio.andplugin.FlashMotionCache;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.FadeInModifier;
import org.anddev.andengine.entity.modifier.FadeOutModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.util.modifier.IModifier;

public abstract class UnitMotion {
    /**
     * Frames per second: a gap of n frame indexes becomes n / 24 seconds of modifier time.
     */
    public static final float FRAME_RATE = 24.0f;
    /**
     * Set by init; every XML parse below reads through it, so init must run before
     * initCampMotionInfo.
     */
    protected static AssetManager mAssetManager;
    /**
     * Equals the literal 24 that initCampModifiersWithSpeed treats as the single attack stand
     * frame; frames 1 to 23 come before it.
     */
    public static final int ATTACK_FRAME_START = 24;
    /**
     * Reference positions and centres per race, filled by initRefPartPositions; eight slots for
     * camps 0 and 1, four for camp 2, matching the race counts passed there.
     */
    protected static final Vector2[] sBipedHeadPosition = new Vector2[8];
    protected static final Vector2[] sBipedHeadCenter = new Vector2[8];
    protected static final Vector2[] sBipedChestPosition = new Vector2[8];
    protected static final Vector2[] sBipedChestCenter = new Vector2[8];
    protected static final Vector2[] sBipedRArmPosition = new Vector2[8];
    protected static final Vector2[] sBipedRArmCenter = new Vector2[8];
    protected static final Vector2[] sQuadHeadPosition = new Vector2[8];
    protected static final Vector2[] sQuadHeadCenter = new Vector2[8];
    protected static final Vector2[] sQuadChestPosition = new Vector2[8];
    protected static final Vector2[] sQuadChestCenter = new Vector2[8];
    protected static final Vector2[] sDragonHeadPosition = new Vector2[4];
    protected static final Vector2[] sDragonHeadCenter = new Vector2[4];
    protected static final Vector2[] sDragonChestPosition = new Vector2[4];
    protected static final Vector2[] sDragonChestCenter = new Vector2[4];

    /**
     * Per camp, how many frames follow frame 24 in the attack phase; for camp 0 that is frames 25
     * to 53, and frame 54 is then skipped as a gap.
     */
    public static final float[] ATTACK_RATE_LEN_1 = { 29.0f, 21.0f, 36.0f };
    public static final float[] ATTACK_RATE_LEN_2 = { 41.0f, 21.0f, 36.0f };

    /**
     * Per camp, the frame index where the celebration phase starts. For camp 2 it is 61, the same
     * as 24 + 36 + 1, so that frame becomes the celebration start and camp 2 has no mid phase.
     */
    public static final int[] CELE_FRAME_START = { 96, 68, 61 };

    /**
     * Shared scratch buffer for building file names; each use clears it with setLength(0) first,
     * and getMotionInfo holds the class lock while using it.
     */
    protected static final StringBuffer sStringBuffer = new StringBuffer();
    /**
     * Looks up the cached motion for one camp, race and part under the key "<race name>_<part
     * name>.xml" from the camp's name tables, except parts 18 to 21, which map to shared effect
     * files, and parts 14 to 17, which may give null. These cases must stay in step with
     * initCampMotionInfo, which loads under the same keys.
     */
    protected static FlashMotionCache.MotionInfo getMotionInfo(int camp, int race, int part) {
        synchronized (UnitMotion.class) {
            String[] raceNames = UnitConstants.sCampRaceNames[camp];
            String[] partNames = UnitConstants.sCampPartNames[camp];
            // The name is built before the part checks, so race and part must be valid indexes
            // into the camp's tables even for parts that return null.
            sStringBuffer.setLength(0);
            sStringBuffer.append(raceNames[race]).append("_").append(partNames[part]).append(".xml");

            if (part == 14) {
                // no motion for this part
                return null;
            }

            // Part 15 exists for camp 2 under its own name; camp 0 race 3 reuses the shared
            // gorilla attack file; every other unit gets null.
            if (part == 15) {
                if (camp == 2) {
                    return FlashMotionCache.INSTANCE.getMotionInfos(sStringBuffer.toString());
                }
                if (camp == 0 && race == 3) {
                    return FlashMotionCache.INSTANCE.getMotionInfos("Gorilla_attack_1.xml");
                }
                return null;
            }

            // Parts 16 and 17 never exist for camp 2, and elsewhere only when unitPartExist allows
            // them.
            if (part == 16) {
                if (camp == 2) {
                    return null;
                }

                if (!unitPartExist(camp, race, part)) {
                    return null;
                }

                return FlashMotionCache.INSTANCE.getMotionInfos(sStringBuffer.toString());
            }

            if (part == 17) {
                if (camp == 2) {
                    return null;
                }

                if (!unitPartExist(camp, race, part)) {
                    return null;
                }

                return FlashMotionCache.INSTANCE.getMotionInfos(sStringBuffer.toString());
            }

            // Parts 18 to 21 ignore camp and race and share one effect file each.
            if (part == 18) {
                return FlashMotionCache.INSTANCE.getMotionInfos("Blood.xml");
            }

            if (part == 19) { return FlashMotionCache.INSTANCE
                    .getMotionInfos("ghost.xml"); }

            if (part == 20) { return FlashMotionCache.INSTANCE
                    .getMotionInfos("die_effect.xml"); }

            if (part == 21) { return FlashMotionCache.INSTANCE
                    .getMotionInfos("die_blood.xml"); }

            return FlashMotionCache.INSTANCE.getMotionInfos(sStringBuffer.toString());
        }
    }

    /**
     * The order matters: initRefPartPositions reads motions that initMotionInfos places in the
     * cache, and both need mAssetManager set.
     */
    public static void init(GameActivity activity) {
        mAssetManager = activity.getAssets();
        initMotionInfos(activity);
        initRefPartPositions();
    }

    /**
     * Fills ret[phase][race][part] for every race and part of a camp at speed 1 with rotation
     * enabled. Only the first six arrays of initCampModifiersWithSpeed are kept (pre, attack and
     * mid, each normal then mirrored); late, stand and celebration results are dropped. ret needs
     * at least six rows sized raceCount by partCount.
     */
    protected static void initCampModifiers(int camp, int raceCount, int partCount, IEntityModifier[][][][] ret) {
        for (int race = 0; race < raceCount; race++) {
            for (int part = 0; part < partCount; part++) {
                IEntityModifier[][] mfs = initCampModifiersWithSpeed(camp, race, part, 1.0f, false);
                // Missing parts leave their slots untouched.
                if (mfs == null) {
                    continue;
                }

                ret[0][race][part] = mfs[0];
                ret[1][race][part] = mfs[1];
                ret[2][race][part] = mfs[2];
                ret[3][race][part] = mfs[3];
                ret[4][race][part] = mfs[4];
                ret[5][race][part] = mfs[5];
            }
        }
    }

    /**
     * Builds per-phase modifier arrays for one part. moveSpeed multiplies step durations up to the
     * celebration start, so 2 makes those steps take twice as long; zero or negative becomes 1.
     * isRight true suppresses rotation for every part but part 1. Returns null when the part does
     * not exist or has no motion; otherwise 12 arrays, even slots normal and odd slots mirrored:
     * 0/1 pre, 2/3 attack, 4/5 mid, 6/7 late, 8/9 attack stand, 10/11 celebration. A slot is null
     * when its phase has no frames.
     */
    protected static IEntityModifier[][] initCampModifiersWithSpeed(int camp, int race, int part, float moveSpeed,
            boolean isRight) {
        if (moveSpeed <= 0.0f) {
            moveSpeed = 1.0f;
        }

        if (!unitPartExist(camp, race, part)) {
            return null;
        }
        // Each phase's size and the list position of its first keyframe; a start of 0 doubles as
        // not seen yet.
        int countPre = 0;
        int countAttack = 0;
        int countMid = 0;
        int countLate = 0;
        int startPre = 0;
        int startAttack = 0;
        int startMid = 0;
        int startLate = 0;
        FlashMotionCache.MotionInfo motionInfo = getMotionInfo(camp, race, part);
        if (motionInfo == null) {
            return null;
        }

        int size = motionInfo.keyFrameCache.size();
        // Running rotation and scale that the next tween starts from, seeded with the motion's
        // base values.
        float preRotation = motionInfo.pRotation;
        float prePreRotation = motionInfo.pRotation;
        float preScaleX = motionInfo.pScaleX;
        float preScaleY = motionInfo.pScaleY;

        // First do the counting, so that for each state there is a
        // reversible state array.

        for (int i = 0; i < size; i++) {
            FlashMotionCache.KeyFrameInfo keyFrame = motionInfo.keyFrameCache.get(i);
            // Frame 0 is counted in no phase, but it stays the previous frame for list position 1
            // and is the pose the celebration start returns to.
            if (keyFrame.index == 0) {
                continue;
            }

            if (keyFrame.index < 24) {
                // index range from 1 to 23
                countPre++;
                if (startPre == 0) {
                    startPre = i;
                }
            } else if (keyFrame.index == 24) {
                // index == 24, attack stand frame
                continue;
            } else if (keyFrame.index <= 24 + ATTACK_RATE_LEN_1[camp]) {
                // index range from 25 to 24 + ATTACK_RATE_LEN_1
                countAttack++;
                if (startAttack == 0) {
                    startAttack = i;
                }
            } else if (keyFrame.index == 24 + ATTACK_RATE_LEN_1[camp] + 1) {
                // The frame right after the attack phase is a gap: counted nowhere and given no
                // slot.
                continue;
            } else if (keyFrame.index < CELE_FRAME_START[camp]) {
                // index range up to CELE_FRAME_START - 1
                countMid++;
                if (startMid == 0) {
                    startMid = i;
                }
            } else if (keyFrame.index == CELE_FRAME_START[camp]) {
                // if is at CELE_FRAME_START, ignore it, because after Cele
                // start, it will start from the begining
                continue;
            } else if (keyFrame.index <= 200) {
                countLate++;
                if (startLate == 0) {
                    startLate = i;
                }
            } else {
                // Animation point is over 200
                // ignore
            }
        }

        // Create reversible arrays.
        IEntityModifier[] modifierPre = countPre > 0 ? new IEntityModifier[countPre] : null;
        // Each phase gets a same-length mirrored twin, filled slot by slot in the second pass.
        IEntityModifier[] modifierPreReserver = countPre > 0 ? new IEntityModifier[countPre] : null;

        IEntityModifier[] modifierAttack = countAttack > 0 ? new IEntityModifier[countAttack] : null;
        IEntityModifier[] modifierAttackReserver = countAttack > 0 ? new IEntityModifier[countAttack] : null;

        IEntityModifier[] modifierMid = countMid > 0 ? new IEntityModifier[countMid] : null;
        IEntityModifier[] modifierMidReserver = countMid > 0 ? new IEntityModifier[countMid] : null;

        IEntityModifier[] modifierLate = countLate > 0 ? new IEntityModifier[countLate] : null;
        IEntityModifier[] modifierLateReserver = countLate > 0 ? new IEntityModifier[countLate] : null;

        // Attack stand and celebration hold one modifier each and are created only when their
        // frame is met.
        IEntityModifier[] modifierAttackStand = null;
        IEntityModifier[] modifierAttackStandReserver = null;
        IEntityModifier[] modifierCele = null;
        IEntityModifier[] modifierCeleReserver = null;

        // Becomes true once the first frame at or past the celebration start has been handled, so
        // only that one frame gets the special treatment.
        boolean chaned = false;
        // Frame index of the last handled step; each duration is measured from it, and gap frames
        // still advance it.
        int lastInfoIndex = 0;
        // Starts at 1 because each step tweens from the previous list entry to this one.
        for (int i = 1; i < size; i++) {
            FlashMotionCache.KeyFrameInfo keyFrame = motionInfo.keyFrameCache.get(i);
            FlashMotionCache.KeyFrameInfo preKeyFrame = motionInfo.keyFrameCache.get(i - 1);

            int index = keyFrame.index;
            if (index == 0) {
                continue;
            }

            // At the first celebration frame the target pose is swapped for keyframe 0, so the
            // part returns to its start pose before the celebration plays.
            if (!chaned && index >= CELE_FRAME_START[camp]) {
                keyFrame = motionInfo.keyFrameCache.get(0);
            }

            // Example: index 30 after a stored index 28 gives 2 / 24, about 0.083 s, and with
            // moveSpeed 2 about 0.167 s.
            float interval = ((float) (index - lastInfoIndex)) / FRAME_RATE;
            // Zero scales are rewritten to 1 on the cached keyframe objects themselves, so the
            // change persists for later calls and both sides of each comparison below see it.
            if (keyFrame.pScaleX == 0) {
                keyFrame.pScaleX = 1;
            }

            if (keyFrame.pScaleY == 0) {
                keyFrame.pScaleY = 1;
            }

            if (preKeyFrame.pScaleX == 0) {
                preKeyFrame.pScaleX = 1;
            }

            if (preKeyFrame.pScaleY == 0) {
                preKeyFrame.pScaleY = 1;
            }

            // frames after the celebration start keep the unscaled interval
            if (!chaned && index >= CELE_FRAME_START[camp]) {
                // The return to frame 0 always lasts one frame times moveSpeed, however far the
                // celebration start is from the last handled frame.
                interval = ((float) 1 / FRAME_RATE) * moveSpeed;
            } else if (index <= CELE_FRAME_START[camp]) {
                interval = interval * moveSpeed;
            }

            boolean enableRotation = false;
            boolean moveEnable = false;
            boolean scaleEnable = false;

            IEntityModifier mf = null;
            IEntityModifier mfReserver = null;

            RotationModifier rotationModifier = null;
            RotationModifier rotationModifierReserver = null;

            MoveByModifier moveModifier = null;
            MoveByModifier moveModifierReserver = null;

            ScaleModifier scaleModifier = null;
            ScaleModifier scaleModifierReserver = null;

            AlphaModifier afterModifier = null;
            IEntityModifier afterModifierReserver = null;

            // Other parts rotate only on a change of at least one degree from the running
            // rotation, and a keyframe rotation of exactly 360 is skipped.
            if (part == 1 || (!isRight && keyFrame.rotation != 360.0f
                    && Math.abs(motionInfo.pRotation + keyFrame.rotation - preRotation) >= 1.0f)) {
                // part 1 always gets a rotation, regardless of isRight
                float dr = motionInfo.pRotation + keyFrame.rotation;
                rotationModifier = new RotationModifier(interval, preRotation, dr);
                // The mirrored tween negates both ends of the rotation.
                rotationModifierReserver = new RotationModifier(interval, -preRotation, -dr);
                enableRotation = true;

                // The return-to-start step does not advance the running rotation, so the first
                // late frame tweens from the last value before the celebration.
                if (chaned || index < CELE_FRAME_START[camp]) {
                    preRotation = dr;
                }
            }

            // Position uses a 0.1 dead zone per axis and tweens by the raw difference between list
            // neighbours; the mirror flips only x.
            if (Math.abs(keyFrame.pX - preKeyFrame.pX) >= 0.1f || Math.abs(keyFrame.pY - preKeyFrame.pY) >= 0.1f) {
                float mX = keyFrame.pX - preKeyFrame.pX;
                float mY = keyFrame.pY - preKeyFrame.pY;

                moveModifier = new MoveByModifier(interval, mX, mY);
                moveModifierReserver = new MoveByModifier(interval, -mX, mY);
                moveEnable = true;
            }

            // Scale reacts to a 0.02 change in keyframe scale; the target multiplies it by the
            // motion's base scale, so keyframe 1.5 on base 0.8 gives 1.2.
            if (Math.abs(keyFrame.pScaleX - preKeyFrame.pScaleX) >= 0.02f
                    || Math.abs(keyFrame.pScaleY - preKeyFrame.pScaleY) >= 0.02f) {
                float md = keyFrame.pScaleX * motionInfo.pScaleX;
                float dr = keyFrame.pScaleY * motionInfo.pScaleY;
                scaleModifier = new ScaleModifier(interval, preScaleX, md, preScaleY, dr);
                // Scale has no sign to mirror, so both chains share this one instance.
                scaleModifierReserver = scaleModifier;
                scaleEnable = true;
                if (chaned || index < CELE_FRAME_START[camp]) {
                    preScaleX = md;
                    preScaleY = dr;
                }
            }

            // A visibility switch takes over the whole step: turning blank only fades out and
            // hides the entity, turning visible again only fades in, then shows it at full alpha;
            // rotation, move and scale built for that step are dropped.
            if (keyFrame.bBlank) {
                if (!preKeyFrame.bBlank) {
                    afterModifier = new FadeOutModifier(interval, new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
                            item.setVisible(false);
                        }

                        @Override
                        public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
                        }
                    });
                }
                afterModifierReserver = afterModifier;
            } else if (!keyFrame.bBlank) {
                if (preKeyFrame.bBlank) {
                    afterModifier = new FadeInModifier(interval, new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
                            item.setVisible(true);
                            item.setAlpha(1.0f);
                        }

                        @Override
                        public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
                        }
                    });
                }
                afterModifierReserver = afterModifier;
            } else {
                afterModifier = null;
                afterModifierReserver = null;
            }

            if (afterModifier != null) {
                mf = afterModifier;
                mfReserver = afterModifierReserver;
            } else if (enableRotation && moveEnable && scaleEnable) {
                mf = new ParallelEntityModifier(rotationModifier, moveModifier, scaleModifier);
                mfReserver = new ParallelEntityModifier(rotationModifierReserver, moveModifierReserver,
                        scaleModifierReserver);
            } else if (enableRotation && moveEnable) {
                mf = new ParallelEntityModifier(moveModifier, rotationModifier);
                mfReserver = new ParallelEntityModifier(rotationModifierReserver, moveModifierReserver);
            } else if (enableRotation && scaleEnable) {
                mf = new ParallelEntityModifier(rotationModifier, scaleModifier);
                mfReserver = new ParallelEntityModifier(rotationModifierReserver, scaleModifierReserver);
            } else if (moveEnable && scaleEnable) {
                mf = new ParallelEntityModifier(moveModifier, scaleModifier);
                mfReserver = new ParallelEntityModifier(moveModifierReserver, scaleModifierReserver);
            } else if (enableRotation) {
                mf = rotationModifier;
                mfReserver = rotationModifierReserver;
            } else if (moveEnable) {
                mf = moveModifier;
                mfReserver = moveModifierReserver;
            } else if (scaleEnable) {
                mf = scaleModifier;
                mfReserver = scaleModifierReserver;
            } else {
                // With no change the step still waits its interval, keeping later steps on the
                // timeline; both chains share the delay.
                mf = new DelayModifier(interval);
                mfReserver = mf;
            }

            // Slot i - startX assumes each phase's keyframes sit next to each other in list order,
            // as the first pass counted them.
            if (index < 24) {
                modifierPre[i - startPre] = mf;
                modifierPreReserver[i - startPre] = mfReserver;
            } else if (index == 24) {
                // If frame 24 appears more than once, the last one wins.
                modifierAttackStand = new IEntityModifier[1];
                modifierAttackStand[0] = mf;
                modifierAttackStandReserver = new IEntityModifier[1];
                modifierAttackStandReserver[0] = mfReserver;
            } else if (index <= 24 + ATTACK_RATE_LEN_1[camp]) {
                modifierAttack[i - startAttack] = mf;
                modifierAttackReserver[i - startAttack] = mfReserver;
            } else if (!chaned && index >= CELE_FRAME_START[camp]) {
                modifierCeleReserver = new IEntityModifier[1];
                modifierCeleReserver[0] = mfReserver;
                modifierCele = new IEntityModifier[1];
                modifierCele[0] = mf;

                chaned = true;
            } else if (index == 24 + ATTACK_RATE_LEN_1[camp] + 1) {
                // no modifier is stored for this frame
            } else if (index < CELE_FRAME_START[camp]) {
                modifierMid[i - startMid] = mf;
                modifierMidReserver[i - startMid] = mfReserver;
            } else if (index == CELE_FRAME_START[camp]) {
                // A repeat of the celebration start frame is skipped without moving lastInfoIndex.
                continue;
            } else if (index > CELE_FRAME_START[camp] && index <= 200) {
                modifierLate[i - startLate] = mf;
                modifierLateReserver[i - startLate] = mfReserver;
            }
            lastInfoIndex = index;
        }

        IEntityModifier[][] ret = new IEntityModifier[12][];
        ret[0] = modifierPre;
        ret[1] = modifierPreReserver;
        ret[2] = modifierAttack;
        ret[3] = modifierAttackReserver;
        ret[4] = modifierMid;
        ret[5] = modifierMidReserver;
        ret[6] = modifierLate;
        ret[7] = modifierLateReserver;
        ret[8] = modifierAttackStand;
        ret[9] = modifierAttackStandReserver;
        ret[10] = modifierCele;
        ret[11] = modifierCeleReserver;
        return ret;
    }

    /**
     * Parses and caches the XML motion of every existing part of a camp from gfx/xml/<race name>/,
     * under the names getMotionInfo looks up. Parts 14 to 21 follow the same special cases, and
     * parts 18 to 21 load the same shared effect file once per race.
     */
    protected static void initCampMotionInfo(int camp, int raceCount, int partCount) {
        String[] raceNames = UnitConstants.sCampRaceNames[camp];
        String[] partNames = UnitConstants.sCampPartNames[camp];
        for (int race = 0; race < raceCount; race++) {

            for (int part = 0; part < partCount; part++) {
                if (!unitPartExist(camp, race, part)) {
                    continue;
                }

                sStringBuffer.setLength(0);
                sStringBuffer.append("gfx/xml/").append(raceNames[race]).append("/");
                String path = sStringBuffer.toString();
                sStringBuffer.setLength(0);
                sStringBuffer.append(raceNames[race]).append("_").append(partNames[part]).append(".xml");
                String fileName = sStringBuffer.toString();

                // Camp 0 race 3 loads the shared gorilla file from its own folder; camp 2 falls
                // through and loads its own part 15 file.
                if (part == 15) {
                    // camp 2 loads its own file below
                    if (camp != 2) {
                        if (camp == 0 && race == 3) {
                            FlashMotionCache.INSTANCE.initMotionInfos(mAssetManager, "gfx/xml/Gorilla/",
                                    "Gorilla_attack_1.xml");
                        }
                        continue;
                    }
                }

                if (part == 14) {
                    continue;
                }

                if (part == 16) {
                    if (camp == 2) {
                        continue;
                    }

                    if (!unitPartExist(camp, race, part)) {
                        continue;
                    }

                    FlashMotionCache.INSTANCE.initMotionInfos(mAssetManager, path, fileName);
                    continue;

                }

                if (part == 17) {
                    if (camp == 2) {
                        continue;
                    }

                    if (!unitPartExist(camp, race, part)) {
                        continue;
                    }

                    FlashMotionCache.INSTANCE.initMotionInfos(mAssetManager, path, fileName);
                    continue;
                }

                if (part == 18) {
                    FlashMotionCache.INSTANCE.initMotionInfos(mAssetManager, "gfx/xml/", "Blood.xml");
                    continue;
                }

                if (part == 19) {
                    FlashMotionCache.INSTANCE.initMotionInfos(mAssetManager, "gfx/xml/", "ghost.xml");
                    continue;
                }

                if (part == 20) {
                    FlashMotionCache.INSTANCE.initMotionInfos(mAssetManager, "gfx/xml/", "die_effect.xml");
                    continue;
                }

                if (part == 21) {
                    FlashMotionCache.INSTANCE.initMotionInfos(mAssetManager, "gfx/xml/", "die_blood.xml");
                    continue;
                }

                FlashMotionCache.INSTANCE.initMotionInfos(mAssetManager, path, fileName);
            }
        }
    }

    /**
     * Records, for each race of a camp, one part's base position and, when centers is given, its
     * pivot in the same space: left plus width times geomPointX, and likewise for y. Example: left
     * -20, width 40, geomPointX 0.25 gives a centre x of -10. The motion must already be cached,
     * so this runs after initMotionInfos.
     */
    protected static void initCampPartPosition(int camp, int raceCount, int part, Vector2[] positions, Vector2[] centers) {
        String[] raceNames = UnitConstants.sCampRaceNames[camp];
        String[] partNames = UnitConstants.sCampPartNames[camp];
        for (int race = 0; race < raceCount; race++) {
            sStringBuffer.setLength(0);
            sStringBuffer.append(raceNames[race]).append("_").append(partNames[part]).append(".xml");
            String fileName = sStringBuffer.toString();
            FlashMotionCache.MotionInfo motionInfo;
            motionInfo = FlashMotionCache.INSTANCE.getMotionInfos(fileName);

            float width = motionInfo.width;
            float cX = motionInfo.geomPointX;

            float left = motionInfo.left;
            float height = motionInfo.height;

            float cY = motionInfo.geomPointY;
            float top = motionInfo.top;

            float pX = motionInfo.pX;
            float pY = motionInfo.pY;

            positions[race] = new Vector2();
            positions[race].x = pX;
            positions[race].y = pY;

            if (centers != null) {
                centers[race] = new Vector2();
                centers[race].x = left + width * cX;
                centers[race].y = top + height * cY;
            }
        }
    }

    /**
     * Tries the serialized bundle first; when it opens and restores without an IOException,
     * parsing is skipped entirely.
     */
    protected static void initMotionInfos(GameActivity activity) {
        try {
            InputStream stream = mAssetManager.open("gfx/xml/AllMotions.oos");
            FlashMotionCache.INSTANCE.restoreMotionData(stream);
            stream.close();
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Fallback: parse camp 0 (8 races, 23 parts), camp 1 (8, 27) and camp 2 (4, 32), then save
        // the filled cache.
        initCampMotionInfo(0, 8, 23);

        initCampMotionInfo(1, 8, 27);

        initCampMotionInfo(2, 4, 32);

        try {
            // Writes to the app's private files directory; the restore above reads only packaged
            // assets.
            FileOutputStream stream = activity.openFileOutput("AllMotions.oos", Context.MODE_PRIVATE);
            FlashMotionCache.INSTANCE.saveMotionData(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Part 0 feeds the head arrays, part 2 the chest arrays and part 7 the right-arm arrays, the
     * last for camp 0 only; race counts match the array sizes.
     */
    protected static void initRefPartPositions() {
        initCampPartPosition(0,
                8,
                0,
                sBipedHeadPosition,
                sBipedHeadCenter);

        initCampPartPosition(1,
                8,
                0,
                sQuadHeadPosition,
                sQuadHeadCenter);

        initCampPartPosition(2,
                4,
                0,
                sDragonHeadPosition,
                sDragonHeadCenter);

        initCampPartPosition(0,
                8,
                2,
                sBipedChestPosition,
                sBipedChestCenter);

        initCampPartPosition(1,
                8,
                2,
                sQuadChestPosition,
                sQuadChestCenter);

        initCampPartPosition(2,
                4,
                2,
                sDragonChestPosition,
                sDragonChestCenter);

        initCampPartPosition(0,
                8,
                7,
                sBipedRArmPosition,
                sBipedRArmCenter);

    }

    /**
     * Decides whether a race has a part, using the global race number CAMP_RACE_START[camp] +
     * race. Only the listed exclusions return false; any other combination, including parts 14 to
     * 21, returns true, so callers handle those separately.
     */
    public static boolean unitPartExist(int camp, int race, int part) {
        // Camp 1 parts 24 and 25 belong only to global race 12, and part 26 only to global race
        // 15.
        if (camp == 1 && (part == 24 || part == 25)
                && UnitConstants.CAMP_RACE_START[camp] + race != 12) {
            return false;
        }
        if (camp == 1 && part == 26 && UnitConstants.CAMP_RACE_START[camp] + race != 15) {
            return false;
        }

        // binarySearch needs UNIT_RACE_NO_MOUTH sorted ascending; races listed there have no part
        // 1.
        if (part == 1
                && Arrays.binarySearch(UnitConstants.UNIT_RACE_NO_MOUTH, UnitConstants.CAMP_RACE_START[camp] + race) >= 0) {
            return false;
        }

        // Camp 0 part 3 exists only for races whose sBipudTailType is 0; camp 1 drops it for
        // global race 15.
        if (camp == 0 && part == 3 && UnitConstants.sBipudTailType[race] != 0) {
            return false;
        }

        if (camp == 1 && part == 3 && UnitConstants.CAMP_RACE_START[camp] + race == 15) {
            return false;
        }

        // Camp 0 part 22 belongs to race 3 only; camp 2 never has part 26.
        if (camp == 0 && part == 22 && race != 3) {
            return false;
        }

        if (camp == 2 && part == 26) {
            return false;
        }

        return true;
    }
}
