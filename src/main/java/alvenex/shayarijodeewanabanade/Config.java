/*
 * Holds the fixed texts the app shows: ten public static arrays of two-line messages, with each
 * couplet's lines joined by a newline. As the tests check, MessageActivity lists one array for
 * each category and, on a tap, passes the whole array and the tapped index to MainMessage.
 * MainMessage steps through the array and shares the shown entry with the store link appended.
 * Order inside an array is the order of the list rows and of next and prev. The tests read lengths
 * rather than counts, so entries can be added without changing them.
 */
package alvenex.shayarijodeewanabanade;

/**
 * The messages of the ten categories, one array each, read by MessageActivity.getData.
 */
public class Config {
    /**
     * Each entry is one list row and one MainMessage page; the embedded newline puts the couplet
     * on two lines of the same TextView, since the tests compare the row text with the whole
     * string.
     */
    public static String[] Love_shayari = {
            "Teri muskaan se roshan hai meri har shaam,\nDil ki har dhadkan pe likha hai tera naam.",
            "Chaand bhi sharmaye jab tu saamne aaye,\nMera dil bas tujhi ko apna keh paaye.",
            "Mohabbat ki raahon mein hum chal pade,\nTere saath ke sapne aankhon mein pale.",
            "Tere bina adhoori si lagti hai zindagi,\nTu hi meri dua, tu hi meri bandagi."
    };

    /**
     * The tests tie category 3 to Birthday_Shayari and category 7 to Attitude_Shayari, which
     * matches the arrays' positions in this file counted from zero.
     */
    public static String[] Romantic_shayari = {
            "Baarish ki boondon mein tera ehsaas hai,\nDoor hokar bhi tu mere paas hai.",
            "Teri aankhon mein dekha ek haseen sa jahaan,\nWahi ban gaya ab mera aashiyaan.",
            "Haathon mein haath ho aur raat ho lambi,\nBaaton mein guzre har ghadi thodi si aur bhi.",
            "Hawa bhi gungunaaye jab tu muskuraaye,\nYe dil har pal bas tere geet gaaye."
    };

    public static String[] Missyou_Shayari = {
            "Har shaam teri yaad chupke se aati hai,\nAankhon mein nami si chhod jaati hai.",
            "Tere bina soona hai ye sheher saara,\nLaut aa ki intezaar hai tumhara.",
            "Khidki pe baitha chaand bhi poochhe yahi,\nWoh jo rehta tha saath, ab kyun nahin.",
            "Doori ne sikhaya kitna khaas hai tu,\nHar lamha kehta hai, paas aa ja tu."
    };

    /**
     * MainMessageTest opens this array at row 0 and steps next, next, prev, so it must keep at
     * least three entries; its header reads Birthday Shayari, not the field name.
     */
    public static String[] Birthday_Shayari = {
            "Aaj ka din ho khushiyon se bhara,\nJanamdin mubarak ho, muskurao zara.",
            "Har saal tumhe mile naya ujaala,\nZindagi ho mithi jaise shahad ka pyaala.",
            "Phoolon si khile tumhari har subah,\nJanamdin par meri yahi hai dua.",
            "Cake ki mithaas aur doston ka pyaar,\nMubarak ho tumhe ye khaas tyohaar."
    };

    /**
     * MainActivityTest has the friendship tile send category 4, this array's position counted from
     * zero.
     */
    public static String[] Friendship_shayari = {
            "Dosti ka rishta sabse nirala hai,\nMushkil mein jo saath de, wahi yaar hamara hai.",
            "Chai ki pyaali aur yaaron ki toli,\nInse hi rangeen hai zindagi ki holi.",
            "Dost wahi jo bina kahe samajh jaaye,\nAansu aane se pehle hi hasaaye.",
            "Waqt badle, raaste badle, badle zamaana,\nPar na badle kabhi dosti ka taraana."
    };

    /**
     * Sharing sends the entry followed by a blank line and the store link, so an entry needs no
     * link of its own.
     */
    public static String[] Funny_Shayari = {
            "Padhai ki kitaab khol ke baitha hi tha,\nNeend ne kaha, pehle mujhse milta ja.",
            "Biwi boli chaand taare la do mujhe,\nPati bola, pehle aaloo pyaaz to laane do mujhe.",
            "Diet shuru karni thi aaj se pakka,\nPar samose ne maara pyaar ka dhakka.",
            "Alarm bajta raha subah se shaam,\nHum sote rahe, kya khoob tha aaraam."
    };

    public static String[] Success_Shayari = {
            "Mehnat ki aag mein jo tapta hai,\nWahi sona ban kar chamakta hai.",
            "Girna bhi zaroori hai uthne ke liye,\nHaar bhi kaam aati hai jeetne ke liye.",
            "Manzil unko milti hai jo chalte rehte hain,\nThak kar bhi jo sapne bunte rehte hain.",
            "Safalta ka koi chhota raasta nahin,\nLagan ke bina koi vaasta nahin."
    };

    /**
     * Category 7 shows this array under the header Attitude_Shayari; MessageActivityTest taps row
     * 2, so it needs at least three entries.
     */
    public static String[] Attitude_Shayari = {
            "Hum apni raah khud banaate hain,\nLogon ke kehne pe nahin jhuk jaate hain.",
            "Sher akela chalta hai, jhund mein nahin,\nHumari pehchaan kisi ke naam mein nahin.",
            "Jo jalte hain humse unhe jalne do,\nHum apni dhun mein hain, humein chalne do.",
            "Andaaz humara sabse alag hai,\nIsliye har nazar humpe sajag hai."
    };

    public static String[] Inspiration_Shayari = {
            "Andhere se mat dar, diya jala ke dekh,\nHar mushkil ko ek baar aazma ke dekh.",
            "Parindon ko udna koi sikhata nahin,\nHausla ho to aasmaan bhi door nahin.",
            "Chhoti si chingari bhi aag bane,\nAgar iraade sachche aur mazboot bane.",
            "Kal ki fikr chhod, aaj ko jee le,\nApne sapno ka rang khud hi bhar le."
    };

    /**
     * Position 9 counted from zero; the tests read only Birthday_Shayari and Attitude_Shayari
     * directly, so changes to the other arrays go unchecked.
     */
    public static String[] Positive_Shayari = {
            "Har subah nayi ummeed lekar aati hai,\nBeeti baaton ko peechhe chhod jaati hai.",
            "Muskurahat se badi koi dawa nahin,\nKhush rehne ki koi wajah chahiye nahin.",
            "Jo mila usse shukriya keh do,\nJo na mila uski fikr na karo.",
            "Dhoop ho ya chhaaon, chalte raho,\nDil mein roshni ho to hanste raho."
    };
}
