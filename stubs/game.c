/*
 * Stand-in for the native game library "game" that Menu loads; the game itself, on cocos2d-x, is
 * not in this project. It keeps the player's progress in game.sav in the working directory: the
 * number of levels unlocked beyond level 1, then the level last chosen.
 */
#include <jni.h>
#include <stdio.h>

static int unlocked(void)
{
	int levels = 0;
	FILE *save = fopen("game.sav", "r");

	if (save) {
		if (fscanf(save, "%d", &levels) != 1)
			levels = 0;
		fclose(save);
	}
	return levels;
}

JNIEXPORT jint JNICALL Java_com_rennero_cycleengine_ui_Menu_getMaxLevel(JNIEnv *env, jclass cls)
{
	return unlocked();
}

JNIEXPORT void JNICALL Java_com_rennero_cycleengine_ui_Menu_setCurrentLevel(JNIEnv *env, jclass cls, jint curlev)
{
	int levels = unlocked();
	FILE *save = fopen("game.sav", "w");

	if (save) {
		fprintf(save, "%d %d\n", levels, (int) curlev);
		fclose(save);
	}
}
