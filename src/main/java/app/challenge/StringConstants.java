package app.challenge;

import com.badlogic.gdx.Gdx;

import app.strings.StringResources;

import java.lang.reflect.Field;

public class StringConstants {

    /**
     * This is built eagerly when the class loads. It is a declared field, so it also goes through
     * the null check in validateFields.
     */
    private static StringConstants instance = new StringConstants();


    /**
     * The fields below start as null unless they have an initializer. validateFields ends the app
     * if any of them is still null after loading. A field added here must therefore be filled by
     * the loading step or given a default.
     */
    public static String textA;
    public static String textA0;
    public static String textA1;
    public static String textA2;
    public static String textA3;
    public static String textA4;
    public static String textA5;
    public static String textA6;
    public static String textA7;
    public static String textA8;
    public static String textA9;
    public static String textAa;
    public static String textAb;
    public static String textAc;
    public static String textAd;
    public static String textAe;
    public static String textAf;

    public static String texta0;
    public static String texta1;
    public static String texta2;
    public static String texta3;
    public static String texta4;
    public static String texta5;
    public static String texta6;
    public static String texta7;
    public static String texta8;
    public static String texta9;
    public static String textaa;
    public static String textab;
    public static String textac;
    public static String textad;
    public static String textae;
    public static String textaf;
    public static String textag;

    public static String textB;
    public static String textB0;
    public static String textB1;
    public static String textB2;
    public static String textB3;
    public static String textB4;
    public static String textB5;
    public static String textB6;
    public static String textB7;
    public static String textB8;
    public static String textB9;
    public static String textBa;
    public static String textBb;
    public static String textBc;
    public static String textBd;
    public static String textBe;
    public static String textBf;

    public static String textb;
    public static String textb0;
    public static String textb1;
    public static String textb2;
    public static String textb3;
    public static String textb4;
    public static String textb5;
    public static String textb6;
    public static String textb7;
    public static String textb8;
    public static String textb9;
    public static String textba;
    public static String textbb;
    public static String textbc;
    public static String textbd;
    public static String textbe;
    public static String textbf;
    public static String textbg;

    public static String textC;
    public static String textC0;
    public static String textC1;
    public static String textC2;
    public static String textC3;
    public static String textC4;
    public static String textC5;
    public static String textC6;
    public static String textC7;
    public static String textC8;
    public static String textC9;
    public static String textCa;
    public static String textCb;
    public static String textCc;
    public static String textCd;
    public static String textCe;
    public static String textCf;

    public static String textc;
    public static String textc0;
    public static String textc1;
    public static String textc2;
    public static String textc3;
    public static String textc4;
    public static String textc5;
    public static String textc6;
    public static String textc7;
    public static String textc8;
    public static String textc9;
    public static String textca;
    public static String textcb;
    public static String textcc;
    public static String textcd;
    public static String textce;
    public static String textcf;
    public static String textcg;

    public static String textD;
    public static String textD0;
    public static String textD1;
    public static String textD2;
    public static String textD3;
    public static String textD4;
    public static String textD5;
    public static String textD6;
    public static String textD7;
    public static String textD8;
    public static String textD9;
    public static String textDa;
    public static String textDb;
    public static String textDc;
    public static String textDd;
    public static String textDe;
    public static String textDf;

    public static String textd;
    public static String textd0;
    public static String textd1;
    public static String textd2;
    public static String textd3;
    public static String textd4;
    public static String textd5;
    public static String textd6;
    public static String textd7;
    public static String textd8;
    public static String textd9;
    public static String textda;
    public static String textdb;
    public static String textdc;
    public static String textdd;
    public static String textde;
    public static String textdf;
    public static String textdg;

    public static String textE;
    public static String textE0;
    public static String textE1;
    public static String textE2;
    public static String textE3;
    public static String textE4;
    public static String textE5;
    public static String textE6;
    public static String textE7;
    public static String textE8;
    public static String textE9;
    public static String textEa;
    public static String textEb;
    public static String textEc;
    public static String textEd;
    public static String textEe;
    public static String textEf;

    /**
     * The texte group has no texte9 here. That field is declared with a default near the end of
     * the class, so it is included in the same reflective check.
     */
    public static String texte;
    public static String texte0;
    public static String texte1;
    public static String texte2;
    public static String texte3;
    public static String texte4;
    public static String texte5;
    public static String texte6;
    public static String texte7;
    public static String texte8;
    public static String textea;
    public static String texteb;
    public static String textec;
    public static String texted;
    public static String textee;
    public static String textef;
    public static String texteg;


    public static String textF;
    public static String textF0;
    public static String textF1;
    public static String textF2;
    public static String textF3;
    public static String textF4;
    public static String textF5;
    public static String textF6;
    public static String textF7;
    public static String textF8;
    public static String textF9;
    public static String textFa;
    public static String textFb;
    public static String textFc;
    public static String textFd;
    public static String textFe;
    public static String textFf;

    /**
     * textf9 is declared with a default near the end of the class rather than in this group.
     */
    public static String textf;
    public static String textf0;
    public static String textf1;
    public static String textf2;
    public static String textf3;
    public static String textf4;
    public static String textf5;
    public static String textf6;
    public static String textf7;
    public static String textf8;
    public static String textfa;
    public static String textfb;
    public static String textfc;
    public static String textfd;
    public static String textfe;
    public static String textff;
    public static String textfg;


    public static String textG;
    public static String textG0;
    public static String textG1;
    public static String textG2;
    public static String textG3;
    public static String textG4;
    public static String textG5;
    public static String textG6;
    public static String textG7;
    public static String textG8;
    public static String textG9;
    public static String textGa;
    public static String textGb;
    public static String textGc;
    public static String textGd;
    public static String textGe;
    public static String textGf;

    /**
     * textg9 is declared with a default near the end of the class rather than in this group.
     */
    public static String textg;
    public static String textg0;
    public static String textg1;
    public static String textg2;
    public static String textg3;
    public static String textg4;
    public static String textg5;
    public static String textg6;
    public static String textg7;
    public static String textg8;
    public static String textga;
    public static String textgb;
    public static String textgc;
    public static String textgd;
    public static String textge;
    public static String textgf;
    public static String textgg;


    public static String textH;
    public static String textH0;
    public static String textH1;
    public static String textH2;
    public static String textH3;
    public static String textH4;
    public static String textH5;
    public static String textH6;
    public static String textH7;
    public static String textH8;
    public static String textH9;
    public static String textHa;
    public static String textHb;
    public static String textHc;
    public static String textHd;
    public static String textHe;
    public static String textHf;

    /**
     * texth9 is declared with a default near the end of the class rather than in this group.
     */
    public static String texth;
    public static String texth0;
    public static String texth1;
    public static String texth2;
    public static String texth3;
    public static String texth4;
    public static String texth5;
    public static String texth6;
    public static String texth7;
    public static String texth8;
    public static String textha;
    public static String texthb;
    public static String texthc;
    public static String texthd;
    public static String texthe;
    public static String texthf;
    public static String texthg;


    public static String textI;
    public static String textI0;
    public static String textI1;
    public static String textI2;
    public static String textI3;
    public static String textI4;
    public static String textI5;
    public static String textI6;
    public static String textI7;
    public static String textI8;
    public static String textI9;
    public static String textIa;
    public static String textIb;
    public static String textIc;
    public static String textId;
    public static String textIe;
    public static String textIf;

    public static String texti;
    public static String texti0;
    public static String texti1;
    public static String texti2;
    public static String texti3;
    public static String texti4;
    public static String texti5;
    public static String texti6;
    public static String texti7;
    public static String texti8;
    public static String texti9;
    public static String textia;
    public static String textib;
    public static String textic;
    public static String textid;
    public static String textie;
    public static String textif;
    public static String textig;


    public static String textJ;
    public static String textJ0;
    public static String textJ1;
    public static String textJ2;
    public static String textJ3;
    public static String textJ4;
    public static String textJ5;
    public static String textJ6;
    public static String textJ7;
    public static String textJ8;
    public static String textJ9;
    public static String textJa;
    public static String textJb;
    public static String textJc;
    public static String textJd;
    public static String textJe;
    public static String textJf;

    public static String textj;
    public static String textj0;
    public static String textj1;
    public static String textj2;
    public static String textj3;
    public static String textj4;
    public static String textj5;
    public static String textj6;
    public static String textj7;
    public static String textj8;
    public static String textj9;
    public static String textja;
    public static String textjb;
    public static String textjc;
    public static String textjd;
    public static String textje;
    public static String textjf;
    public static String textjg;


    public static String textK;
    public static String textK0;
    /**
     * This field has a literal default, so it passes the null check even if loading never assigns
     * it. If loading does assign it, the loaded value replaces the literal. It is declared between
     * textK0 and textK1, but only its name matters to reflection, not its position.
     */
    public static String textK8 = "Gaarg";
    public static String textK1;
    public static String textK2;
    public static String textK3;
    public static String textK4;
    public static String textK5;
    public static String textK6;
    public static String textK7;
    public static String textK9;
    public static String textKa;
    public static String textKb;
    public static String textKc;
    public static String textKd;
    public static String textKe;
    public static String textKf;

    public static String textk;
    public static String textk0;
    public static String textk1;
    public static String textk2;
    public static String textk3;
    public static String textk4;
    public static String textk5;
    public static String textk6;
    public static String textk7;
    public static String textk8;
    public static String textk9;
    public static String textka;
    public static String textkb;
    public static String textkc;
    public static String textkd;
    public static String textke;
    public static String textkf;
    public static String textkg;


    public static String textL;
    public static String textL0;
    /**
     * This field has a literal default, like textK8. It always passes the null check, and loading
     * may replace the value.
     */
    public static String textL8 = "Balnai";
    public static String textL1;
    public static String textL2;
    public static String textL3;
    public static String textL4;
    public static String textL5;
    public static String textL6;
    public static String textL7;
    public static String textL9;
    public static String textLa;
    public static String textLb;
    public static String textLc;
    public static String textLd;
    public static String textLe;
    public static String textLf;

    public static String textl;
    public static String textl0;
    public static String textl1;
    public static String textl2;
    public static String textl3;
    public static String textl4;
    public static String textl5;
    public static String textl6;
    public static String textl7;
    public static String textl8;
    public static String textl9;
    public static String textla;
    public static String textlb;
    public static String textlc;
    public static String textld;
    public static String textle;
    public static String textlf;
    public static String textlg;


    public static String textM;
    public static String textM0;
    /**
     * This field has a literal default, like textK8. It always passes the null check, and loading
     * may replace the value.
     */
    public static String textM8 = "Spiri";
    public static String textM1;
    public static String textM2;
    public static String textM3;
    public static String textM4;
    public static String textM5;
    public static String textM6;
    public static String textM7;
    public static String textM9;
    public static String textMa;
    public static String textMb;
    public static String textMc;
    public static String textMd;
    public static String textMe;
    public static String textMf;

    public static String textm;
    public static String textm0;
    public static String textm1;
    public static String textm2;
    public static String textm3;
    public static String textm4;
    public static String textm5;
    public static String textm6;
    public static String textm7;
    public static String textm8;
    public static String textm9;
    public static String textma;
    public static String textmb;
    public static String textmc;
    public static String textmd;
    public static String textme;
    public static String textmf;


    public static String textN;
    public static String textN0;
    public static String textN1;
    public static String textN2;
    public static String textN3;
    public static String textN4;
    public static String textN5;
    public static String textN6;
    public static String textN7;
    public static String textN8;
    public static String textN9;
    public static String textNa;
    public static String textNb;
    public static String textNc;
    public static String textNd;
    public static String textNe;
    public static String textNf;

    public static String textn;
    public static String textn0;
    public static String textn1;
    public static String textn2;
    public static String textn3;
    public static String textn4;
    public static String textn5;
    public static String textn6;
    public static String textn7;
    public static String textn8;
    public static String textn9;
    public static String textna;
    public static String textnb;
    public static String textnc;
    public static String textnd;
    public static String textne;
    public static String textnf;


    public static String textO;
    public static String textO0;
    public static String textO1;
    public static String textO2;
    public static String textO3;
    public static String textO4;
    public static String textO5;
    public static String textO6;
    public static String textO7;
    public static String textO8;
    public static String textO9;
    public static String textOa;
    public static String textOb;
    public static String textOc;
    public static String textOd;
    public static String textOe;
    public static String textOf;

    public static String texto;
    public static String texto0;
    public static String texto1;
    public static String texto2;
    public static String texto3;
    public static String texto4;
    public static String texto5;
    public static String texto6;
    public static String texto7;
    public static String texto8;
    public static String texto9;
    public static String textoa;
    public static String textob;
    public static String textoc;
    public static String textod;
    public static String textoe;
    public static String textof;



    public static String textP;
    public static String textP0;
    public static String textP1;
    public static String textP2;
    public static String textP3;
    public static String textP4;
    public static String textP5;
    public static String textP6;
    public static String textP7;
    public static String textP8;
    public static String textP9;
    public static String textPa;
    public static String textPb;
    public static String textPc;
    public static String textPd;
    public static String textPe;
    public static String textPf;

    public static String textp;
    public static String textp0;
    public static String textp1;
    public static String textp2;
    public static String textp3;
    public static String textp4;
    public static String textp5;
    public static String textp6;
    public static String textp7;
    public static String textp8;
    public static String textp9;
    public static String textpa;
    public static String textpb;
    public static String textpc;
    public static String textpd;
    public static String textpe;
    public static String textpf;



    public static String textQ;
    public static String textQ0;
    public static String textQ1;
    public static String textQ2;
    public static String textQ3;
    public static String textQ4;
    public static String textQ5;
    public static String textQ6;
    public static String textQ7;
    public static String textQ8;
    public static String textQ9;
    public static String textQa;
    public static String textQb;
    public static String textQc;
    public static String textQd;
    public static String textQe;
    public static String textQf;

    public static String textq;
    public static String textq0;
    public static String textq1;
    public static String textq2;
    public static String textq3;
    public static String textq4;
    public static String textq5;
    public static String textq6;
    public static String textq7;
    public static String textq8;
    public static String textq9;
    public static String textqa;
    public static String textqb;
    public static String textqc;
    public static String textqd;
    public static String textqe;
    public static String textqf;



    public static String textR;
    public static String textR0;
    public static String textR1;
    public static String textR2;
    public static String textR3;
    public static String textR4;
    public static String textR5;
    public static String textR6;
    public static String textR7;
    public static String textR8;
    public static String textR9;
    public static String textRa;
    public static String textRb;
    public static String textRc;
    public static String textRd;
    public static String textRe;
    public static String textRf;

    public static String textr;
    public static String textr0;
    public static String textr1;
    public static String textr2;
    public static String textr3;
    public static String textr4;
    public static String textr5;
    public static String textr6;
    public static String textr7;
    public static String textr8;
    public static String textr9;
    public static String textra;
    public static String textrb;
    public static String textrc;
    public static String textrd;
    public static String textre;
    public static String textrf;



    public static String textS;
    public static String textS0;
    public static String textS1;
    public static String textS2;
    public static String textS3;
    public static String textS4;
    public static String textS5;
    public static String textS6;
    public static String textS7;
    public static String textS8;
    public static String textS9;
    public static String textSa;
    public static String textSb;
    public static String textSc;
    public static String textSd;
    public static String textSe;
    public static String textSf;

    public static String texts;
    public static String texts0;
    public static String texts1;
    public static String texts2;
    public static String texts3;
    public static String texts4;
    public static String texts5;
    public static String texts6;
    public static String texts7;
    public static String texts8;
    public static String texts9;
    public static String textsa;
    public static String textsb;
    public static String textsc;
    public static String textsd;
    public static String textse;
    public static String textsf;



    public static String textT;
    public static String textT0;
    public static String textT1;
    public static String textT2;
    public static String textT3;
    public static String textT4;
    public static String textT5;
    public static String textT6;
    public static String textT7;
    public static String textT8;
    public static String textT9;
    public static String textTa;
    public static String textTb;
    public static String textTc;
    public static String textTd;
    public static String textTe;
    public static String textTf;

    public static String textt;
    public static String textt0;
    public static String textt1;
    public static String textt2;
    public static String textt3;
    public static String textt4;
    public static String textt5;
    public static String textt6;
    public static String textt7;
    public static String textt8;
    public static String textt9;
    public static String textta;
    public static String texttb;
    public static String texttc;
    public static String texttd;
    public static String textte;
    public static String texttf;



    public static String textU;
    public static String textU0;
    public static String textU1;
    public static String textU2;
    public static String textU3;
    public static String textU4;
    public static String textU5;
    public static String textU6;
    public static String textU7;
    public static String textU8;
    public static String textU9;
    public static String textUa;
    public static String textUb;
    public static String textUc;
    public static String textUd;
    public static String textUe;
    public static String textUf;

    public static String textu;
    public static String textu0;
    public static String textu1;
    public static String textu2;
    public static String textu3;
    public static String textu4;
    public static String textu5;
    public static String textu6;
    public static String textu7;
    public static String textu8;
    public static String textu9;
    public static String textua;
    public static String textub;
    public static String textuc;
    public static String textud;
    public static String textue;
    public static String textuf;



    public static String textV;
    public static String textV0;
    public static String textV1;
    public static String textV2;
    public static String textV3;
    public static String textV4;
    public static String textV5;
    public static String textV6;
    public static String textV7;
    public static String textV8;
    public static String textV9;
    public static String textVa;
    public static String textVb;
    public static String textVc;
    public static String textVd;
    public static String textVe;
    public static String textVf;

    public static String textv;
    public static String textv0;
    public static String textv1;
    public static String textv2;
    public static String textv3;
    public static String textv4;
    public static String textv5;
    public static String textv6;
    public static String textv7;
    public static String textv8;
    public static String textv9;
    public static String textva;
    public static String textvb;
    public static String textvc;
    public static String textvd;
    public static String textve;
    public static String textvf;



    public static String textW;
    public static String textW0;
    public static String textW1;
    public static String textW2;
    public static String textW3;
    public static String textW4;
    public static String textW5;
    public static String textW6;
    public static String textW7;
    public static String textW8;
    public static String textW9;
    public static String textWa;
    public static String textWb;
    public static String textWc;
    public static String textWd;
    public static String textWe;
    public static String textWf;

    public static String textw;
    public static String textw0;
    public static String textw1;
    public static String textw2;
    public static String textw3;
    public static String textw4;
    public static String textw5;
    public static String textw6;
    public static String textw7;
    public static String textw8;
    public static String textw9;
    public static String textwa;
    public static String textwb;
    public static String textwc;
    public static String textwd;
    public static String textwe;
    public static String textwf;



    public static String textX;
    public static String textX0;
    public static String textX1;
    public static String textX2;
    public static String textX3;
    public static String textX4;
    public static String textX5;
    public static String textX6;
    public static String textX7;
    public static String textX8;
    public static String textX9;
    public static String textXa;
    public static String textXb;
    public static String textXc;
    public static String textXd;
    public static String textXe;
    public static String textXf;

    public static String textx;
    public static String textx0;
    public static String textx1;
    public static String textx2;
    public static String textx3;
    public static String textx4;
    public static String textx5;
    public static String textx6;
    public static String textx7;
    public static String textx8;
    public static String textx9;
    public static String textxa;
    public static String textxb;
    public static String textxc;
    public static String textxd;
    public static String textxe;
    public static String textxf;



    public static String textY;
    public static String textY0;
    public static String textY1;
    public static String textY2;
    public static String textY3;
    public static String textY4;
    public static String textY5;
    public static String textY6;
    public static String textY7;
    public static String textY8;
    public static String textY9;
    public static String textYa;
    public static String textYb;
    public static String textYc;
    public static String textYd;
    public static String textYe;
    public static String textYf;

    public static String texty;
    public static String texty0;
    public static String texty1;
    public static String texty2;
    public static String texty3;
    public static String texty4;
    public static String texty5;
    public static String texty6;
    public static String texty7;
    public static String texty8;
    public static String texty9;
    public static String textya;
    public static String textyb;
    public static String textyc;
    public static String textyd;
    public static String textye;
    public static String textyf;



    public static String textZ;
    public static String textZ0;
    public static String textZ1;
    public static String textZ2;
    public static String textZ3;
    public static String textZ4;
    public static String textZ5;
    public static String textZ6;
    public static String textZ7;
    public static String textZ8;
    public static String textZ9;
    public static String textZa;
    public static String textZb;
    public static String textZc;
    public static String textZd;
    public static String textZe;
    public static String textZf;

    public static String textz;
    public static String textz0;
    public static String textz1;
    public static String textz2;
    public static String textz3;
    public static String textz4;
    public static String textz5;
    public static String textz6;
    public static String textz7;
    public static String textz8;
    public static String textz9;
    public static String textza;
    public static String textzb;
    public static String textzc;
    public static String textzd;
    public static String textze;
    public static String textzf;



    /**
     * These four fields complete the e, f, g and h groups. Their literal defaults mean they never
     * trip the null check, whatever the loading step leaves.
     */
    public static String texte9 = "Lapyo";
    public static String textf9 = "Zeeki";
    public static String textg9 = "Factor";
    public static String texth9 = "Malfom";



    /**
     * The static initializer always sets "instance" before this can run, and nothing shown resets
     * it. The null branch only matters if the field is cleared somewhere. The branch is not
     * synchronized, so concurrent first calls after such a reset could each build an object.
     */
    public static StringConstants getInstance() {
        if (instance == null) {
            instance = new StringConstants();
        }
        return instance;
    }

    /**
     * Runs the string loading first and only then checks, so the check sees the values as they
     * stand after StringResources.loadStrings returns. Swapping the two steps would make every
     * field without an initializer fail the check. Reflection covers every declared field, so a
     * new field added here is checked with no extra code.
     */
    public void validateFields() {
        StringResources.loadStrings();

        try {
            // getDeclaredFields also returns the private "instance" field. It passes the check
            // because the static initializer has already set it. Any other static field added to
            // this class, of any type, is checked the same way and must be non-null after loading.
            Field[] fields = StringConstants.class.getDeclaredFields(); // check if any null fields, in which case throwing an exception
            for (Field field : fields) {
                // This lets the private "instance" field be read. Without it, reading that field
                // could throw IllegalAccessException and end the app even when every string is
                // set.
                field.setAccessible(true);
                // All fields are static, so the argument to get is ignored. Passing the Class
                // object works the same as passing null or the instance.
                if (field.get(StringConstants.class) == null) {
                    // This is thrown only to jump to the catch block below. The method never lets
                    // it reach callers, and the first null field found stops the loop.
                    throw new IllegalAccessException("String field '" + field.getName() + "' is null, cannot continue.");
                }
            }
        } catch (IllegalAccessException e) {
            // After a failed check the app is asked to close, not halted at once. Gdx.app.exit
            // requests shutdown and this method then returns normally, so the caller keeps running
            // until the framework stops. Gdx.app must already be set up when this is called.
            e.printStackTrace();
            Gdx.app.exit();
        }
    }

    /**
     * The private constructor keeps outside code from creating more instances. The fields are
     * static in any case, so all instances would share the same strings.
     */
    private StringConstants() {}
}
